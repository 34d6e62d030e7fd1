/*
 * Drives the start screen's server work and reports each step's progress and outcome through the
 * four nested listener interfaces. checkLegalTerms fetches the states of the configured Robbins
 * flags and then either asks for confirmation or, when every flag is accepted, persists the
 * current market setup and reports acceptance. markFlagsAccepted marks those flags accepted on the
 * server and then persists and reports in the same way. changeMarket loads the global config for a
 * chosen market, stores the market and config in AppState and rechecks the legal terms, so the new
 * market is persisted only once the terms are accepted. loadMarkets falls back to the local
 * database when the server call fails, and clearLocalData refreshes the global config on a
 * database task.
 */
package com.cynovia.common.ui.start;

import android.os.AsyncTask;
import android.util.Log;

import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import app.session.AppEnvironment;
import com.cynovia.common.AppState;
import app.business.GlobalConfigBusiness;
import app.business.MarketBusiness;
import app.business.MarketFilterBusiness;
import app.business.AppConfigHelper;
import app.business.TimestampRepository;
import app.robbins.RobbinsFlagBusiness;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.service.robbins.error.RobbinsErrorWrapper;
import com.cynovia.common.util.googleanalitics.GAEvent;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.TaskCallback;
import callback.ServerCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import app.log.Logger;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.sql.SQLException;
import java.util.List;

public class StartPresenter {

    /**
     * Set to true as soon as marking starts, before the server answers, and never reset here, so
     * it records that marking was attempted rather than that it succeeded.
     */
    private boolean flagsMarked;

    public boolean isFlagsMarked() {
        return flagsMarked;
    }

    ///Test l'acceptation des termes légaux
    public void checkLegalTerms(final LegalTermsListener listener) {
        RobbinsFlagBusiness.fetchFlags(
                AppConfigHelper.getRobbinsFlags(),//la liste des robbins flags que l'on veut vérifier l'acceptation
                new AnySuccessCallback<List<RobbinsFlagStateWrapper>>() {//callback quelque soit le résultat

                    @Override
                    public void onAnySuccess(List<RobbinsFlagStateWrapper> flagsState) {
                        checkFlagsAccepted(flagsState);
                    }

                    //Test si un des flags na pas été accepté
                    public void checkFlagsAccepted(List<RobbinsFlagStateWrapper> flagsState) {
                        // One flag in any state other than ACCEPTED is enough: for states
                        // [ACCEPTED, any other], the loop stops at the second one and confirmation
                        // is needed. An empty list counts as all accepted.
                        boolean isConfirmationNeeded = false;
                        for (RobbinsFlagStateWrapper wraper : flagsState) {
                            if (!RobbinsFlagState.ACCEPTED.equals(wraper.getState())) {
                                isConfirmationNeeded = true;
                                break;
                            }
                        }

                        if (isConfirmationNeeded) {
                            listener.onConfirmationNeeded();
                        } else {
                            // Persisting runs before the listener hears of acceptance, so the
                            // listener already sees the saved market and config.
                            onMarketChanged();
                            listener.onLegalTermsAccepted();
                        }
                    }

                    @Override
                    public void onFailure(WebServiceFailure failure) {
                        listener.onLegalTermsFailure();
                    }
                });
    }

    //Modifie les globalFlag des robbins flags dont la liste a été fourni
    protected void markFlagsAccepted(final FlagsMarkListener markFlagsListener, final LegalTermsListener legalTermsListener) {
        flagsMarked = true;
        RobbinsFlagBusiness.markFlags(AppConfigHelper.getRobbinsFlags(), true, new ServerCallback<Void>() {
            @Override
            public void onServerSuccess(Void object) {
                handleFlagsMarked(object);
            }

            public void handleFlagsMarked(Void object) {
                // Same persistence and report as the accepted branch of checkLegalTerms.
                onMarketChanged();
                legalTermsListener.onLegalTermsAccepted();
            }

            //=============
            //listener methods
            //=============
            @Override
            public void onStart() {
                markFlagsListener.onMarkStart();//le marqueage des flags a commencer
            }

            @Override
            public void onFinish() {
                markFlagsListener.onMarkFinish();//le marqueage des flags est terminé
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                // Stays null outside the dev environment, or when the response is not a
                // RobbinsErrorWrapper carrying details, so onMarkFailure must accept a null
                // message.
                String errorMessage = null;
                //On s'occupe uniquement des erreurs sur l'environement de dev
                if (AppEnvironment.app.isDevEnvironment() && failure.getResponseObject() instanceof RobbinsErrorWrapper) {
                    //Récupère un objet qui gère les erreurs émise par Robbins suite à des traitements
                    RobbinsErrorWrapper response = (RobbinsErrorWrapper) failure.getResponseObject();
                    if (response.getError() != null && response.getError().getDetails() != null) {
                        //Récupère une chaine de caractère qui contient l'ensemble des entrée dans l'erreur
                        errorMessage = response.getError().getDetails().toString();
                    }
                }
                markFlagsListener.onMarkFailure(errorMessage);
            }
        });
    }

    public void changeMarket(final Market selectedMarket, final MarketChangeListener listener, final LegalTermsListener legalTermsListener) {
        // selectedMarket is dereferenced here, so it must not be null.
        GAEvent.LanguageSelectionSettingsSelectMarketMarket.send(selectedMarket.getISODisplayLabel());
        Logger.debug("LanguageActivity", "changeMarketFromSettings " + selectedMarket);
        Logger.debug("2605", "changeMarketFromSettings " + selectedMarket);
        GlobalConfigBusiness.retrieveForCurrentMarket(selectedMarket, false, new ServerCallback<GlobalConfig>() {
            @Override
            public void onServerSuccess(GlobalConfig object) {
                saveMarketConfig(object);
            }

            public void saveMarketConfig(GlobalConfig object) {
                // Market and config go into AppState before the legal check, because
                // onMarketChanged reads both from AppState once the terms are accepted.
                AppState.setMarket(selectedMarket);
                AppState.setGlobalConfig(object);
                confirmLegalTerms(legalTermsListener);
                MarketFilterBusiness.applyMarketFilters(selectedMarket);
            }

            @Override
            public void onStart() {
                listener.onChangeStart();
            }

            @Override
            public void onFinish() {
                listener.onChangeFinish();
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                Logger.debug("LanguageActivity", "changeMarketFromSettings.onFailure " + failure);
                // On failure, AppState keeps the previous market and config.
                listener.onChangeFailure();
            }
        });

    }

    public void loadMarkets(final MarketListListener listener) {
        MarketBusiness.fetchMarkets(new ServerCallback<List<Market>>() {
            @Override
            public void onServerSuccess(List<Market> object) {
                handleMarkets(object);
            }

            @Override
            public String toString() {
                // Gives this callback a fixed name in place of the default object identity string.
                return "retrieveAllMarkets";
            }

            public void handleMarkets(List<Market> object) {
                listener.onMarketsLoaded(object);
            }

            @Override
            public void onStart() {
                listener.onLoadStart();
            }

            @Override
            public void onFinish() {
                listener.onLoadFinish();
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                // On a server failure, the markets stored locally are loaded instead. If that
                // database read also fails, the failure is ignored and the listener never gets
                // onMarketsLoaded.
                MarketBusiness.loadMarkets(new DatabaseCallback<List<Market>>() {
                    @Override
                    public void onDatabaseSuccess(List<Market> object) {
                        handleMarkets(object);
                    }

                    public void handleMarkets(List<Market> object) {
                        listener.onMarketsLoaded(object);
                    }

                    @Override
                    public void onFailure(WebServiceFailure failure) {
                        //Ignored
                    }
                });
            }
        });
    }

    /**
     * The database is reset for the market change before the market, the config and the config
     * timestamp are saved, so the saves are written after the reset. AppState.getGlobalConfig() is
     * dereferenced here and must not be null.
     */
    private void onMarketChanged() {
        ((ZalmevoDatabaseHelper)ZalmevoDatabaseHelper.getInstance()).resetForMarketChange();
        MarketBusiness.saveCurrentMarket(AppState.market);
        GlobalConfigBusiness.saveConfig(AppState.getGlobalConfig());
        Log.d("Morgan", "ts "+AppState.getGlobalConfig().getTimestamp());
        // Passes null as the callback, so nothing waits for the timestamp write to finish.
        TimestampRepository.saveTimestampAsync(GlobalConfig.class, AppState.getGlobalConfig().getTimestamp(), null);
    }

    public void clearLocalData(TaskCallback<Void> listener) {
        // The task runs refreshAll in dbOperation and reports its result to the given listener.
        DatabaseTask<Void, Void> databaseTask = new DatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                GlobalConfigBusiness.refreshAll();
                return null;
            }
        };
        Void[] params = new Void[0];
        // AsyncTasks are started through New Relic's instrumentation
        if (!(databaseTask instanceof AsyncTask)) {
            databaseTask.execute(params);
        } else {
            AsyncTaskInstrumentation.execute(databaseTask, params);
        }
    }

    /**
     * Called from changeMarket, so a subclass can change how the legal check runs after a market
     * switch; by default it is just checkLegalTerms.
     */
    protected void confirmLegalTerms(final LegalTermsListener listener) {
        checkLegalTerms(listener);
    }


    /**
     * For each check, exactly one of these is called: confirmation needed, accepted, or failure.
     */
    public interface LegalTermsListener {
        void onConfirmationNeeded();

        void onLegalTermsAccepted();

        void onLegalTermsFailure();
    }

    /**
     * onMarkFailure receives null unless a dev-environment error detail was found.
     */
    public interface FlagsMarkListener {
        void onMarkStart();

        void onMarkFailure(String errorMessage);

        void onMarkFinish();
    }

    public interface MarketChangeListener {
        void onChangeStart();

        void onChangeFinish();

        void onChangeFailure();
    }

    /**
     * There is no failure method, so a load where both the server and the database fail ends
     * without onMarketsLoaded.
     */
    public interface MarketListListener {
        void onLoadStart();

        void onMarketsLoaded(List<Market> markets);

        void onLoadFinish();
    }
}
