package com.telnono.motoristphoenix.business.challenge;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.ShellDrive;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.SimpleCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRatingLevel;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.service.shelldrive.DriveWebService;

/**
 * The driver's tier from the overall rating and the market's tier limits: up to the silver limit
 * Bronze, up to the gold limit Silver, above it Gold. The user info comes from the Drive service;
 * the app has no request for a Drive logout, so the logout ends in the caller's failure path.
 */
public class RatingTierResolver {

    public static ShelldriveRatingLevel getTier(ShelldriveUserInfo userInfo) {
        ShellDrive shelldrive = AppSettings.getConfig().getShelldrive();
        if (userInfo == null || shelldrive == null) {
            return ShelldriveRatingLevel.Bronze;
        }
        float rating = userInfo.getTotalRating();
        if (rating > shelldrive.getGoldLimit()) {
            return ShelldriveRatingLevel.Gold;
        }
        if (rating > shelldrive.getSilverLimit()) {
            return ShelldriveRatingLevel.Silver;
        }
        return ShelldriveRatingLevel.Bronze;
    }

    public static ShelldriveRatingLevel getRatingLevel(ShelldriveUserInfo userInfo) {
        return getTier(userInfo);
    }

    /**
     * The user's figures over the journeys the Drive service holds.
     */
    public static void getUserInfo(ActivityWebServiceCallback<ShelldriveUserInfo> callback) {
        new DriveWebService<ShelldriveUserInfo>(HttpMethod.GET, "users/me") {
        }.send(null, callback);
    }

    public static void getUserInfo(final SimpleCallback<ShelldriveUserInfo> callback) {
        getUserInfo(new WebServiceCallback<ShelldriveUserInfo>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(ShelldriveUserInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                callback.onError(error);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public static void fetchUserInfo(ActivityWebServiceCallback<ShelldriveUserInfo> callback) {
        getUserInfo(callback);
    }

    public static void logout(ActivityWebServiceCallback<?> callback) {
        unavailable(callback);
    }

    private static void unavailable(ActivityWebServiceCallback<?> callback) {
        callback.onStart();
        callback.onFailure(failure());
        callback.onFinish();
    }

    private static WebServiceFailure failure() {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.OTHER_ERROR);
        return failure;
    }
}
