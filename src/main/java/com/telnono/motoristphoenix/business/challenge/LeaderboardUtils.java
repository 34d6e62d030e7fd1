package com.telnono.motoristphoenix.business.challenge;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveOtherUser;

import java.util.List;

/**
 * Drive leaderboards. The market leaderboard is the one without a vehicle make; the others rank the
 * drivers of one make. The app has no request class or endpoint for the Drive leaderboard service,
 * so the loads end in the caller's failure path.
 */
public class LeaderboardUtils {

    public static boolean isMarketLeaderboard(ShelldriveLeaderboard leaderboard) {
        return leaderboard.getVehicleMake() == null;
    }

    /**
     * The "add vehicle" entry is hidden once a vehicle leaderboard is in the list.
     */
    public static boolean shouldHideAddVehicle(List<ShelldriveLeaderboard> leaderboards) {
        if (leaderboards != null) {
            for (ShelldriveLeaderboard leaderboard : leaderboards) {
                if (!isMarketLeaderboard(leaderboard)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void getLeaderboards(ActivityWebServiceCallback<List<ShelldriveLeaderboard>> callback) {
        unavailable(callback);
    }

    public static void fetchOtherUser(String accountId, ActivityWebServiceCallback<ShelldriveOtherUser> callback) {
        unavailable(callback);
    }

    private static void unavailable(ActivityWebServiceCallback<?> callback) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.OTHER_ERROR);
        callback.onStart();
        callback.onFailure(failure);
        callback.onFinish();
    }
}
