/*
 * Keeps per-type terms flags (accepted or not) for the anonymous user held in AppSession and
 * stores them through RobbinsTermsDao. markFlags calls markFlag for each flag type. Each markFlag
 * fetches the anonymous user, finds the stored flag by version, and then creates it locally,
 * reports the existing flag unchanged, or sends a CreateTermsRequest to update it. A successful
 * update is saved as up to date and copied into the session user's flags. A failed update is saved
 * locally as not up to date and retried through RobbinsCallbackQueue. getFlagState reads the
 * session user synchronously.
 */
package app.robbins;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.robbins.RobbinsTermsDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.service.robbins.terms.CreateTermsParams;
import com.cynovia.common.service.robbins.terms.CreateTermsRequest;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import error.ApiError;
import callback.AnonymousUserCallback;
import callback.AnySuccessCallback;
import callback.FlagCallback;
import callback.ServerCallback;
import app.log.ListenerDispatcher;
import app.log.Logger;
import app.log.NetworkMonitor;
import app.garrotia.AsyncGarroTia;
import app.session.AppSession;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class RobbinsFlagBusiness {

    /**
     * One shared DAO that saveFlag uses for every create or update.
     */
    private static RobbinsTermsDao termsDao = new RobbinsTermsDao();

    private static void createFlag(final RobbinsFlagEnum flag, final Boolean accepted, final FlagCallback<RobbinsFlag> callback) {

        logFlag("createFlag " + flag + " : " + accepted);
        // A new flag is created in a database task only; no request is sent for it.
        new DatabaseTask<Void, RobbinsFlag>(null) {

            @Override
            protected RobbinsFlag dbOperation(Void... params) throws SQLException {

                RobbinsFlag reply = new RobbinsFlag();
                reply.setAccepted(accepted);
                reply.setType(flag.getValue());
                reply.setVersion(RobbinsFlagEnum.getVersion(flag));

                // Without a session user, the flag is saved with no anonymous user link and is not
                // added to any in-memory list.
                if (AppSession.getRobbinsUser() != null) {
                    AppSession.getRobbinsUser().addFlag(reply);
                    reply.setAnonymousUser(AppSession.getRobbinsUser());
                }

                // Saved as up to date. saveFlag only logs a SQLException, so the success callback
                // still fires.
                saveFlag(reply, true);

                return reply;
            }

            @Override
            protected void doPostExecute(RobbinsFlag result) {
                super.doPostExecute(result);
                ListenerDispatcher.notifyServerSuccess(callback, result);
            }


        }.execute();
    }

    /**
     * Matches on version alone, taken from the enum. The first stored flag with that version wins,
     * and a null list yields null.
     */
    private static RobbinsFlag findFlag(RobbinsFlagEnum flagEnum, List<RobbinsFlag> flags) {
        final String version = RobbinsFlagEnum.getVersion(flagEnum);
        if (flags != null) {
            for (RobbinsFlag flag : flags) {
                if (flag.getVersion().equals(version)) {
                    return flag;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when there is no session user and NOT_SET when the user has no flag of that
     * version. Otherwise it maps the stored accepted value to ACCEPTED or NOT_ACCEPTED.
     */
    public static RobbinsFlagState getFlagState(RobbinsFlagEnum flag) {
        if (AppSession.getRobbinsUser() != null) {
            return toFlagState(findFlag(flag, AppSession.getRobbinsUser().getFlags()));
        } else {
            return null;
        }
    }

    private static RobbinsFlagState toFlagState(RobbinsFlag flag) {
        Logger.logInfo("2729", "getRobbinsFlagState flag=" + flag);
        if (flag == null) {
            return RobbinsFlagState.NOT_SET;
        }

        // getAccepted is unboxed here: true gives ACCEPTED and false gives NOT_ACCEPTED.
        if (flag.getAccepted()) {
            return RobbinsFlagState.ACCEPTED;
        } else if (!flag.getAccepted()) {
            return RobbinsFlagState.NOT_ACCEPTED;
        }

        logFlag("getRobbinsFlagState state 4");
        return RobbinsFlagState.NOT_SET;
    }


    /**
     * Marks a Robbins flag, creating or updating it as needed.
     */
    private static void markFlag(RobbinsFlagEnum flagType, String marketIsoCode, Boolean accepted, final FlagCallback<RobbinsFlag> callback) {

        logFlag("markFlag " + flagType + " : " + accepted);
        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(callback) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser anonymousUser) {
                RobbinsFlag flag = findFlag(flagType, anonymousUser.getFlags());

                logFlag("\t- " + flagType + ": " + flag);
                if (flag == null) {
                    logFlag("\t- " + flagType + ": Create required");
                    createFlag(flagType, accepted, callback);
                } else if (flag.getAccepted().equals(accepted) && flag.getType().equals(flagType.getValue())) {
                    logFlag("\t- " + flagType + ": Accepted and same type");
                    ListenerDispatcher.notifyServerSuccess(callback, flag);
                    return;
                } else {
                    logFlag("\t- " + flagType + ": Update required");
                    updateFlag(flag, accepted, callback);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                ListenerDispatcher.notifyFailure(callback, error);
            }
        });
    }

    public static void markFlags(final List<RobbinsFlagEnum> flags, final Boolean accepted, final FlagCallback<Void> callback) {

        // Completes when completedCount reaches flags.size(). An empty list completes at once.
        // A flag that fails is never counted.
        if (flags.isEmpty()) {
            ListenerDispatcher.notifyServerSuccess(callback, null);
            return;
        }
        // onComplete fires when the success count equals the list size, for example on the third
        // success for three flags. tryComplete runs after every increment.
        final CompletionCounter counter = new CompletionCounter() {
            @Override
            public void onComplete() {
                logFlag("flagX is DONE");
                ListenerDispatcher.notifyServerSuccess(callback, null);
            }

            @Override
            public boolean isComplete() {
                return completedCount == flags.size();
            }
        };

        for (final RobbinsFlagEnum flag : flags) {

            // Every flag is started in this loop without waiting for earlier ones, and the country
            // code is read again for each flag.
            markFlag(flag, RobbinsAnonymousUserManager.getCountryIsoCode(), accepted, new ServerCallback<RobbinsFlag>(callback) {

                @Override
                public String toString() {
                    return "markFlag:" + String.valueOf(flag);
                }

                @Override
                public void onServerSuccess(RobbinsFlag result) {
                    logFlag("flagX " + result.getTypeAsFlagTypeEnum());

                    counter.completedCount++;
                    counter.tryComplete();
                }
            });
        }
    }

    /**
     * Calls onComplete() once isComplete() holds after a count update.
     */
    private static abstract class CompletionCounter {
        /**
         * Written only by the anonymous success callbacks in markFlags, which do the increments.
         */
        int completedCount = 0;

        public final void tryComplete() {
            if (isComplete()) {
                onComplete();
            }
        }

        abstract public boolean isComplete();

        abstract public void onComplete();
    }


    private static void updateFlag(final RobbinsFlag oldFlag, Boolean agree, final FlagCallback<RobbinsFlag> callback) {

        logFlag("updateFlag " + oldFlag + " : " + agree);

        // The update reuses the old flag's type, market, version and anonymous user id, and
        // changes only the accepted value.
        CreateTermsParams updateParams = new CreateTermsParams(oldFlag.getType(),
                oldFlag.getMarket(),
                oldFlag.getVersion(),
                agree,
                oldFlag.getAnonymousUserId());
        CreateTermsRequest request = new CreateTermsRequest();
        request.execute(updateParams, new AsyncGarroTia<RobbinsFlag>(callback) {
            @Override
            public RobbinsFlag transformResponse(RobbinsFlag value, Boolean identical) throws SQLException {
                // Copies the old local generated id and user link onto the server response before
                // saving, so the saved flag keeps the old flag's local identity.
                value.setGeneratedId(oldFlag.getGeneratedId());
                value.setAnonymousUser(oldFlag.getAnonymousUser());
                logFlag("updateFlag.onSuccessBackground " + value);
                saveFlag(value, true);

                return value;
            }

            @Override
            public void onSuccessUi(RobbinsFlag value) {

                logFlag("updateFlag.onSuccessUi old=" + oldFlag + " : new=" + value);
                // Every session flag with the same version gets the new accepted value. This needs
                // a session user to be set.
                for (int i = 0; i < AppSession.getRobbinsUser().getFlags().size(); i++) {
                    if (AppSession.getRobbinsUser().getFlags().get(i).getVersion().equals(value.getVersion())) {
                        AppSession.getRobbinsUser().getFlags().get(i).setAccepted(value.getAccepted());
                    }
                }
                logFlag("refresh robbins anon user " + value);
                ListenerDispatcher.notifyServerSuccess(callback, value);

            }

            @Override
            public void onFailure(ApiError error) {

                Map<String, Object> extraData = new HashMap<>();
                // The flag version goes to crash reporting, or an empty string when it is missing.
                extraData.put("TCVersion", oldFlag != null && oldFlag.getVersion() != null ? oldFlag.getVersion() : "");
                CrashReporting.getInstance().recordNetworkException("robbinsTermsAndConditionsV2", error, extraData);

                logFlag("updateFlag.failed " + oldFlag + " : " + error);
                // The wanted value is kept on oldFlag so that the later retry in updateFlagLater
                // sends it again.
                oldFlag.setAccepted(agree);
                RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(callback) {
                    @Override
                    public void onAnySuccess(final RobbinsAnonymousUser anonymousUser) {

                        new DatabaseTask<Void, Void>(null) {

                            @Override
                            protected Void dbOperation(Void... params) throws SQLException {
                                // Stored copies are matched by backend id and saved with upToDate
                                // false, which marks them as still needing to reach the server.
                                for (RobbinsFlag framework : anonymousUser.getFlags()) {
                                    if (framework.getBackendId().equals(oldFlag.getBackendId())) {
                                        framework.setAccepted(agree);
                                        saveFlag(framework, false);
                                    }
                                }
                                return null;
                            }
                        }.execute();
                        // Each failed update schedules another retry, so while the user fetch
                        // succeeds the flag keeps being resent until an update goes through.
                        updateFlagLater(oldFlag);
                    }

                });

                // The caller gets the failure right away; the local save and the retry do not
                // change that outcome.
                ListenerDispatcher.notifyFailure(callback, error);
            }
        });
    }

    /**
     * upToDate is set on the flag itself before createOrUpdate. A SQLException is logged and
     * swallowed, so callers carry on.
     */
    private static void saveFlag(RobbinsFlag flag, Boolean upToDate) {
        logFlag("updateFlagInDatabase " + flag + " : " + upToDate);
        try {
            flag.setUpToDate(upToDate);
            termsDao.createOrUpdate(flag);
        } catch (SQLException e1) {
            Logger.logException("RobbinsFlagBusiness", "Error in updateFlagInDatabase()", e1);
        }
    }


    private static void updateFlagLater(final RobbinsFlag oldFlag) {
        // With expectMainCall false, the retry runs at once when a session user exists or the main
        // call has fired, and is queued otherwise. onDisconnected does nothing.
        RobbinsCallbackQueue.runWhenReady(new NetworkMonitor.NetworkListener() {

            @Override
            public void onConnected() {
                logFlag("updateFlag1");

                // Retries with the value saved on oldFlag and no callback, so no caller is told
                // the outcome.
                updateFlag(oldFlag, oldFlag.getAccepted(), null);
            }

            @Override
            public void onDisconnected() {

            }
        }, false);
    }


    private static void loadFlagStates(final List<RobbinsFlagEnum> flags, final String market, final AnonymousUserCallback<List<RobbinsFlagStateWrapper>> callback) {

        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(callback) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser anonymousUser) {

                List<RobbinsFlagStateWrapper> result = new ArrayList<>();

                ListenerDispatcher.notifyServerSuccess(callback, result);
            }

            @Override
            public String toString() {
                return "getFlags:" + String.valueOf(flags);
            }
        });
    }


    /**
     * The country code is read once here and passed along as the market.
     */
    public static void fetchFlags(List<RobbinsFlagEnum> flags, AnonymousUserCallback<List<RobbinsFlagStateWrapper>> callback) {
        String country = RobbinsAnonymousUserManager.getCountryIsoCode();
        loadFlagStates(flags, country, callback);
    }

    private static void logFlag(String message) {
        Logger.logInfo(RobbinsFlagBusiness.class.getSimpleName(), message);
    }
}
