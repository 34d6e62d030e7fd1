/*
 * Builds Drive challenge requests as anonymous DriveWebService subclasses, each given an HTTP
 * method and a relative path, and sends them with a null body. Reads deliver their typed result
 * straight to an activity callback. Joining and leaving go through forward, which relays each step
 * of the call to an optional ServiceListener. The paging calls put startIndex and count into the
 * query string unchecked.
 */
package com.telnono.motoristphoenix.business.challenge;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.service.listener.ServiceListener;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeListPagination;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengesRanking;
import com.telnono.motoristphoenix.service.shelldrive.DriveWebService;

/**
 * Drive challenges from the Drive challenge service: list, details, ranking, joining and leaving.
 */
public class ChallengeBusiness {

    public static void getChallenges(int startIndex, int count, ActivityWebServiceCallback<ShelldriveChallengeListPagination> callback) {
        // Each request is an anonymous subclass (the empty braces) sent with no body; for example,
        // startIndex 20 and count 10 give the path challenges?startIndex=20&count=10.
        new DriveWebService<ShelldriveChallengeListPagination>(HttpMethod.GET, "challenges?startIndex=" + startIndex + "&count=" + count) {
        }.send(null, callback);
    }

    public static void getChallenge(long challengeId, ActivityWebServiceCallback<ShelldriveChallenge> callback) {
        new DriveWebService<ShelldriveChallenge>(HttpMethod.GET, "challenges/" + challengeId) {
        }.send(null, callback);
    }

    public static void getChallengeRanking(long challengeId, int startIndex, int count, ActivityWebServiceCallback<ShelldriveChallengesRanking> callback) {
        // The challenge id comes before the paging query: challengeId 7, startIndex 0 and count 50
        // give challenges/7/ranking?startIndex=0&count=50.
        new DriveWebService<ShelldriveChallengesRanking>(HttpMethod.GET, "challenges/" + challengeId + "/ranking?startIndex=" + startIndex + "&count=" + count) {
        }.send(null, callback);
    }

    /**
     * The user takes part in the challenge; the listener gets the challenge as it is now.
     */
    public static void joinChallenge(long challengeId, ServiceListener<?> listener) {
        // Joining POSTs to the same participants path that leaving DELETEs. Because the listener's
        // type parameter is unknown, the result goes through forward's unchecked cast.
        new DriveWebService<ShelldriveChallenge>(HttpMethod.POST, "challenges/" + challengeId + "/participants") {
        }.send(null, forward(listener));
    }

    public static void leaveChallenge(long challengeId, ServiceListener<?> listener) {
        new DriveWebService<ShelldriveChallenge>(HttpMethod.DELETE, "challenges/" + challengeId + "/participants") {
        }.send(null, forward(listener));
    }

    public static void leaveChallenge(ShelldriveChallenge challenge, ServiceListener<?> listener) {
        // Only the id is used; a null challenge throws here, before any request is made.
        leaveChallenge(challenge.getId(), listener);
    }

    /**
     * Hands the call's steps on to the listener, which may be null.
     */
    private static WebServiceCallback<Object> forward(final ServiceListener<?> listener) {
        // Each of the four steps checks for a null listener, so callers may pass null when they
        // need no reply.
        return new WebServiceCallback<Object>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                // The unchecked cast lets the parsed ShelldriveChallenge reach a listener of any
                // declared type, so the listener must treat the value as a challenge.
                if (listener != null) {
                    ((ServiceListener<Object>) listener).onServerSuccess(result);
                }
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }
}
