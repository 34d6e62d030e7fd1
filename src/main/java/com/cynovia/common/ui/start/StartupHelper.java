/*
 * Drives startup and market switching: loading markets, switching the market via a global-config
 * fetch, checking and accepting flags, and saving session state. Market loading tries the server
 * first and falls back to the database when the server fails. changeMarket writes the new market
 * and config into AppSession only on server success, then checks flags. When every flag is
 * accepted, resetAppState resets the database helper and persists the session's market, config and
 * config timestamp, so AppSession must already hold both. The nested callback interfaces relay
 * each step's progress back to the calling screen.
 */
package com.cynovia.common.ui.start;

import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.service.robbins.error.RobbinsErrorWrapper;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.database.MGDatabaseHelper;

import error.ApiError;
import app.business.AppConfigHelper;
import app.business.GlobalConfigBusiness;
import app.business.MarketBusiness;
import app.business.MarketFilterBusiness;
import app.business.TimestampRepository;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.ServerCallback;
import callback.TaskCallback;
import app.log.Logger;
import app.robbins.RobbinsFlagBusiness;
import app.session.AppEnvironment;
import app.session.AppSession;

import java.sql.SQLException;
import java.util.List;

/**
 * Helper to execute the startup actions
 */
@Instrumented
public class StartupHelper
{
    /**
     * Set to true only by acceptTermsAndContinue, before its request completes, and never cleared
     * in this class.
     */
    private boolean started = false;

    /**
     * to a global config refresh
     *
     * @param market            the new selected market
     * @param marketChangeTask  states from action
     * @param flagCallbackTask  callback for the application flags actions
     */
    public void changeMarket(final Market market, final MarketChangeCallback marketChangeTask, final FlagCallback flagCallbackTask)
    {
        // market must be non-null, because getISODisplayLabel is called on it before any request
        // is made.
        GAEvent.LanguageSelectionSettingsSelectMarketMarket.send(market.getISODisplayLabel());
        Logger.logInfo("LanguageActivity", "changeMarketFromSettings " + market);
        Logger.logInfo("2605", "changeMarketFromSettings " + market);
        //get global config
        GlobalConfigBusiness.retrieveForCurrentMarket(market, false, new ServerCallback<GlobalConfig>()
        {
            @Override
            public void onStart()
            {
                marketChangeTask.onChangeStarted();
            }

            @Override
            public void onServerSuccess(GlobalConfig configuration)
            {
                //keep the new market and config in the session
                AppSession.setMarket(market);
                AppSession.setGlobalConfig(configuration);
                // Runs after the session writes because, when all flags are accepted,
                // resetAppState reads the market and config back from AppSession. Market filters
                // are applied right after the flag check is called, not after its result arrives.
                verifyFlagsAndContinue(flagCallbackTask);
                MarketFilterBusiness.applyMarketFilters(market);
            }

            @Override
            public void onFailure(ApiError error)
            {
                Logger.logInfo("LanguageActivity", "changeMarketFromSettings.onFailure " + error);
                // On failure the session is left unchanged, so the previous market and config stay
                // active.
                marketChangeTask.onChangeFailed();
            }


            @Override
            public void onFinish()
            {
                marketChangeTask.onChangeFinished();
            }
        });
    }

    /**
     * Runs the global config database operation in background
     *
     * @param databaseCallback callback to handle the database actions
     */
    public void clearDatabase(final TaskCallback<Void> databaseCallback)
    {

        // Runs GlobalConfigBusiness.refreshAll inside a DatabaseTask executed through the New
        // Relic AsyncTask wrapper, which hands databaseCallback to that task; the task's result is
        // always null.
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(databaseCallback)
        {
            @Override
            protected Void dbOperation(final Void... params) throws SQLException
            {
                GlobalConfigBusiness.refreshAll();
                return null;
            }
        });


    }

    /**
     * @param resetCallback callback for the states of the request
     * @param flagCallback  callback when the flags are accepted
     */
    protected void acceptTermsAndContinue(final ResetCallback resetCallback, final FlagCallback flagCallback)
    {

        // The flag is set before the request, so isStarted reports true even when marking the
        // flags later fails.
        started = true;
        // Marks every configured flag as accepted (Boolean.TRUE) in a single request.
        RobbinsFlagBusiness.markFlags(AppConfigHelper.getRobbinsFlags(), Boolean.TRUE, new ServerCallback<Void>()
        {
            @Override
            public void onStart()
            {
                resetCallback.onRequestStart();
            }

            @Override
            public void onServerSuccess(Void aVoid)
            {
                // The app state is reset and persisted before the caller is told the flags are
                // accepted.
                resetAppState();
                flagCallback.onFlagsAccepted();
            }

            @Override
            public void onFailure(final ApiError error)
            {
                // The message stays null outside the dev environment, or when the error body is
                // not a RobbinsErrorWrapper, so onRequestError can receive null.
                String errorMessage = null;
                if (AppEnvironment.app.isDevEnvironment() && error.getErrorBody() instanceof RobbinsErrorWrapper)
                {
                    final RobbinsErrorWrapper robbinsError = (RobbinsErrorWrapper) error.getErrorBody();
                    // Both the nested error and its message are null-checked; toString turns the
                    // message into the String passed to the callback.
                    if (robbinsError.getError() != null && robbinsError.getError().getMessage() != null)
                    {
                        errorMessage = robbinsError.getError().getMessage().toString();
                    }
                }

                resetCallback.onRequestError(errorMessage);
            }


            @Override
            public void onFinish()
            {
                resetCallback.onRequestFinish();
            }
        });
    }

    /**
     * reset the application
     */
    private void resetAppState()
    {
        // reset the repositories for the market change
        ((ZalmevoDatabaseHelper) MGDatabaseHelper.getInstance()).resetForMarketChange();

        // save current market
        MarketBusiness.saveCurrentMarket(AppSession.getMarket());

        // save global config
        GlobalConfigBusiness.saveConfig(AppSession.getGlobalConfig());
        new StringBuilder().append("ts ").append(AppSession.getGlobalConfig().getTimestamp());

        // A null callback means no result of this save is reported. AppSession must hold a global
        // config here, or getTimestamp throws.
        TimestampRepository.saveTimestampAsync(GlobalConfig.class, AppSession.getGlobalConfig().getTimestamp(), null);
    }

    /**
     * retrieve the markets from the api
     *
     * @param retrieveMarketsTask callback
     */
    public void retrieveMarkets(final MarketsCallback retrieveMarketsTask)
    {

        //fetch markets from the server
        MarketBusiness.fetchMarkets(new ServerCallback<List<Market>>()
        {

            @Override
            public void onStart()
            {

                retrieveMarketsTask.onRetrieveStart();
            }

            @Override
            public void onServerSuccess(final List<Market> markets)
            {

                retrieveMarketsTask.onMarketsRetrieved(markets);
            }

            @Override
            public void onFailure(final ApiError error)
            {

                //get markets from the database
                MarketBusiness.loadMarkets(new DatabaseCallback<List<Market>>()
                {
                    @Override
                    public void onDatabaseSuccess(final List<Market> markets)
                    {

                        // The database fallback reports through the same onMarketsRetrieved as the
                        // server path, so the caller cannot tell which source answered.
                        retrieveMarketsTask.onMarketsRetrieved(markets);
                    }

                    // If the database also fails, onMarketsRetrieved is never called and the
                    // caller gets only the start and finish notifications.
                    @Override
                    public void onFailure(final ApiError error)
                    {
                        //do nothing
                    }
                });
            }

            @Override
            public void onFinish()
            {

                retrieveMarketsTask.onRetrieveFinish();
            }

            @Override
            public String toString()
            {

                return "retrieveAllMarkets";
            }
        });
    }

    /**
     * @return true once acceptTermsAndContinue has been called
     */
    public boolean isStarted()
    {

        return started;
    }

    /**
     * check if flags or not accepted
     *
     * @param flagsCallback callback
     */
    public void checkRobbinsFlags(final FlagCallback flagsCallback)
    {

        RobbinsFlagBusiness.fetchFlags(AppConfigHelper.getRobbinsFlags(), new AnySuccessCallback<List<RobbinsFlagStateWrapper>>()
        {

            @Override
            public void onAnySuccess(final List<RobbinsFlagStateWrapper> robbinsFlagStates)
            {

                // The list counts as pending as soon as one state is not ACCEPTED. For example,
                // the states [ACCEPTED, other] break out of the loop at the second entry. An empty
                // list leaves this false and takes the accepted path.
                boolean flagsPending = false;
                for (final RobbinsFlagStateWrapper wrapper : robbinsFlagStates)
                {

                    // ACCEPTED.equals(null) is false, so a flag with a null state counts as
                    // pending.
                    if (!RobbinsFlagState.ACCEPTED.equals(wrapper.getState()))
                    {

                        flagsPending = true;
                        break;
                    }
                }

                if (flagsPending)
                {

                    flagsCallback.onFlagsPending();
                }
                else
                {

                    // Relies on AppSession already holding the market and global config, which
                    // changeMarket sets before this check runs.
                    resetAppState();
                    flagsCallback.onFlagsAccepted();
                }
            }

            @Override
            public void onFailure(final ApiError error)
            {

                flagsCallback.onFlagsError();
            }
        });
    }

    /**
     * A protected hook that currently just runs the flag check; changeMarket calls it after a
     * market change succeeds.
     */
    protected void verifyFlagsAndContinue(final FlagCallback flagCallback)
    {
        checkRobbinsFlags(flagCallback);
    }

    /**
     * callback to transmit the state of the market change process
     */
    public interface MarketChangeCallback
    {

        void onChangeFinished();

        void onChangeStarted();

        void onChangeFailed();
    }

    /**
     * callback to send the state of the retrieve markets process
     */
    public interface MarketsCallback
    {

        void onMarketsRetrieved(List<Market> markets);

        void onRetrieveStart();

        void onRetrieveFinish();
    }

    /**
     * In checkRobbinsFlags each result reaches exactly one of these methods.
     * acceptTermsAndContinue uses only onFlagsAccepted.
     */
    public interface FlagCallback
    {
        void onFlagsPending();

        void onFlagsError();

        void onFlagsAccepted();
    }

    /**
     * Progress of the flag-acceptance request in acceptTermsAndContinue; the error message is null
     * unless the app runs in the dev environment with a recognised error body.
     */
    public interface ResetCallback
    {
        void onRequestStart();

        void onRequestError(String message);

        void onRequestFinish();
    }
}
