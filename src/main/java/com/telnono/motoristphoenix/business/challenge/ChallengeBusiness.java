package com.telnono.motoristphoenix.business.challenge;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.service.listener.ServiceListener;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeListPagination;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengesRanking;

/**
 * Drive challenges: list, details, ranking and leaving. The app has no request class or endpoint for
 * the Drive challenge service, so every call ends in the caller's failure path.
 */
public class ChallengeBusiness {

    public static void getChallenges(int startIndex, int count, ActivityWebServiceCallback<ShelldriveChallengeListPagination> callback) {
        unavailable(callback);
    }

    public static void getChallenge(long challengeId, ActivityWebServiceCallback<ShelldriveChallenge> callback) {
        unavailable(callback);
    }

    public static void getChallengeRanking(long challengeId, int startIndex, int count, ActivityWebServiceCallback<ShelldriveChallengesRanking> callback) {
        unavailable(callback);
    }

    public static void leaveChallenge(long challengeId, ServiceListener<?> listener) {
        if (listener != null) {
            listener.onStart();
            listener.onFailure(failure());
            listener.onFinish();
        }
    }

    public static void leaveChallenge(ShelldriveChallenge challenge, ServiceListener<?> listener) {
        leaveChallenge(challenge.getId(), listener);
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
