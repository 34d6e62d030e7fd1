package com.telnono.motoristphoenix.business.challenge;

import android.net.Uri;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveOtherUser;
import com.telnono.motoristphoenix.service.shelldrive.DriveWebService;
import com.telnono.motoristphoenix.service.shelldrive.leaderboard.JourneyLeaderboardParam;

import java.util.List;

/**
 * Drive leaderboards. The market leaderboard is the one without a vehicle make; the others rank the
 * drivers of one make. They are ranked by the Drive leaderboard service.
 */
public class LeaderboardUtils {

    private static final int PAGE_SIZE = 50;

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

    /**
     * The leaderboards the user is ranked in (the market's and one per vehicle make), ordered by
     * efficiency.
     */
    public static void getLeaderboards(ActivityWebServiceCallback<List<ShelldriveLeaderboard>> callback) {
        new DriveWebService<List<ShelldriveLeaderboard>>(HttpMethod.GET, "leaderboards") {
        }.send(new JourneyLeaderboardParam(null, 0, PAGE_SIZE, null, null,
                JourneyLeaderboardParam.LeaderboardOrdering.efficiencyOrder), callback);
    }

    /**
     * The figures of another driver of a leaderboard, to compare with the user's.
     */
    public static void fetchOtherUser(String accountId, ActivityWebServiceCallback<ShelldriveOtherUser> callback) {
        new DriveWebService<ShelldriveOtherUser>(HttpMethod.GET, "users/" + Uri.encode(accountId)) {
        }.send(null, callback);
    }
}
