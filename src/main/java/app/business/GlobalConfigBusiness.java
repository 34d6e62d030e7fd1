/*
 * Keeps the market's global config in step between the server, the local database and AppSession.
 * A request starts at retrieveForCurrentMarket or retrieveGlobalConfig. A null or "0" timestamp
 * fetches at once; any other timestamp goes through VersionCheckTask and
 * checkGlobalConfigModified, whose VersionCheckCallback either calls fetchGlobalConfigFromServer
 * or returns the session config. The fetch callback merges a partial response into the stored
 * config, sorts amenities, restores filter selections and copies a payment flag into the session
 * local config. It then optionally writes the result in a separate database task. The session copy
 * is replaced only through setCurrentConfig, which reads whatever the database holds.
 */
package app.business;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.globalconfig.GlobalConfigDao;
import com.cynovia.common.database.dao.globalconfig.LocalConfigDao;
import com.cynovia.common.database.dao.globalconfig.ZalmevoTypeDao;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.global.DashboardCard;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.model.global.translations.Translation;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import app.garrotia.AsyncGarroTia;
import app.garrotia.SuccessGarroTia;
import app.request.MarketExistsRequest;
import app.request.MarketGlobalConfigRequest;
import app.session.AppSession;
import app.log.ListenerDispatcher;
import app.log.Logger;
import app.log.ReflectionUtil;
import callback.FlagCallback;
import callback.ServerCallback;
import callback.TaskCallback;
import error.ApiError;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Instrumented
public class GlobalConfigBusiness {

	/**
	 * Shared by loadConfig, restoreSelections, the persist task and saveConfig, which all read or
	 * replace the stored config through selectFirst and cleanAndInsert.
	 */
	private static GlobalConfigDao configDao = new GlobalConfigDao();
	private static ZalmevoTypeDao zalmevoTypeDao = new ZalmevoTypeDao();

	/**
	 * Reads the first stored config row and attaches translations loaded by TranslationRepository.
	 * Returns null when the table is empty, and then no translations are loaded. Runs on the
	 * calling thread and lets SQLException through.
	 */
	static GlobalConfig loadConfig() throws SQLException {
		GlobalConfig globalConfig = configDao.selectFirst();
		if (globalConfig != null){
			globalConfig.setTranslations(TranslationRepository.loadTranslations());
		}
		return globalConfig;
	}

	/**
	 * Runs synchronously in this order: the session market from the current market row, then the
	 * session config from the database, then the saved dashboard order. An SQLException stops the
	 * later steps.
	 */
	public static void refreshAll() throws SQLException {
		MarketBusiness.applyCurrentMarket();
		setCurrentConfig();
		DashboardOrderUtils.loadSavedOrder();
	}

	/**
	 * Runs loadConfig inside a DatabaseTask and hands its result, which is null on an empty table,
	 * to callback.
	 */
	public static void loadConfigAsync(final TaskCallback<GlobalConfig> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, GlobalConfig>(callback) {

			@Override
			protected GlobalConfig dbOperation(Void... params) throws SQLException {
				return loadConfig();
			}
		});
	}

	/**
	 * Example: timestamp "0" fetches immediately. Timestamp "42" starts VersionCheckTask, which
	 * may rewrite this same Timestamp object to "0" before the server check, so a later fetch sees
	 * "0".
	 */
	public static void retrieveGlobalConfig(Market market, Timestamp timestamp, boolean persist, FlagCallback<GlobalConfig> callback) {
		if (timestamp == null || timestamp.getTimestamp().equalsIgnoreCase("0")){
			fetchGlobalConfigFromServer(market, timestamp, persist, callback);
		}else{
			AsyncTaskInstrumentation.execute(new VersionCheckTask(null, timestamp, market, persist, callback));
		}
	}

	public static void fetchGlobalConfigFromServer(Market market, final Timestamp timestamp, final boolean persist, final FlagCallback<GlobalConfig> callback) {
		log("retrieveGlobalConfigChecked " + market + ", timestamp=" + timestamp);

		// A null timestamp is sent as an empty string; the same timestamp later decides in
		// transformResponse whether the response is merged with the stored config.
		new MarketGlobalConfigRequest(timestamp == null ? "" : timestamp.getTimestamp()).execute(market, new AsyncGarroTia<GlobalConfig>(callback) {

			// Logs diagnostics, including the stored config and local config rows, when the
			// response or its config part is missing. Otherwise it sorts amenities by ascending id
			// in place; a null id throws NullPointerException, which the catch in
			// transformResponse absorbs.
			private void checkConfig(GlobalConfig mergedData) {

				if (mergedData == null) {
					Logger.logError("merged_data", "mergedData is null");

				} else if (mergedData.getConfig() == null) {
					try {
						Logger.logError("merged_data", "mergedData.getConfig() is null: " + mergedData + ", db=" + GlobalConfigBusiness.loadConfig());
						Logger.logError("merged_data", "localconfig in db: " + new LocalConfigDao().selectFirst() + ", " + new LocalConfigDao().selectAll().size());
					} catch (SQLException e1) {
						Logger.logException(GlobalConfigBusiness.class.getSimpleName(), "Error in sortFuelsAndAmenities()", e1);
					}
				}

				if (mergedData != null && mergedData.getConfig() != null) {
					mergedData.getConfig().getFuels();
					List<Amenity> amenities = mergedData.getConfig().getAmenities();

					if (amenities != null) {
						Collections.sort(amenities, new Comparator<Amenity>() {

							public int compare(Amenity o1, Amenity o2) {
								Integer firstId = o1.getId();
								Integer secondId = o2.getId();
								return firstId.compareTo(secondId);
							}
						});

						mergedData.getConfig().setAmenities(amenities);
					}
				}
			}

			// Carries the stored selection over for card and vehicle filters with id 0 or 1 that
			// appear in both configs; other ids keep the server's flag. Example: stored card
			// filter 1 is selected and the new card filter 1 is not, so the new one becomes
			// selected. With nothing stored, filter 0 defaults to selected and filter 1 to
			// unselected.
			private void restoreSelections(GlobalConfig mergedData) throws SQLException {
				GlobalConfig configInDb = configDao.selectFirst();
				if (configInDb != null) {
					for (CardHolder configVal : configInDb.getCardFilters()) {
						for (CardHolder mergedCardFilter : mergedData.getCardFilters()) {
							if (mergedCardFilter.getId().equals(configVal.getId())
									&& (configVal.getId() == 1 || configVal.getId() == 0)) {
								mergedCardFilter.setSelected(configVal.isSelected());
							}
						}
					}

					for (VehicleType configVal : configInDb.getVehiclesFilter()) {
						for (VehicleType mergedVehicleFilter : mergedData.getVehiclesFilter()) {
							// keep selection
							if (mergedVehicleFilter.getId().equals(configVal.getId())
									&& (configVal.getId() == 1 || configVal.getId() == 0)) {
								mergedVehicleFilter.setSelected(configVal.isSelected());
							}
						}
					}
				} else if (mergedData != null && mergedData.getCardFilters() != null) {
					for (CardHolder mergedCardFilter : mergedData.getCardFilters()) {
						if (mergedCardFilter.getId() == 0) {
							mergedCardFilter.setSelected(true);
						} else if (mergedCardFilter.getId() == 1) {
							mergedCardFilter.setSelected(false);
						}
					}

					for (VehicleType mergedVehicleFilter : mergedData.getVehiclesFilter()) {
						if (mergedVehicleFilter.getId() == 0) {
							mergedVehicleFilter.setSelected(true);
						} else if (mergedVehicleFilter.getId() == 1) {
							mergedVehicleFilter.setSelected(false);
						}
					}
				}
			}

			// Copies the mobile-payment flag from the response's local config into the session
			// local config; a missing local config throws NullPointerException, caught in
			// transformResponse.
			private void applyMobilePayment(GlobalConfig mergedData) {
				AppSession.getLocalConfig().setMobilePaymentChina(mergedData.localConfig.getMobilePaymentsChina());
			}

			@Override
			public GlobalConfig transformResponse(GlobalConfig mergedData, Boolean isFromCache) throws SQLException {
				boolean responseIsMergeData = false;
				if (timestamp != null && timestamp.getTimestamp().equals("0") == false) {
					GlobalConfig mergingData = null;

					mergingData = loadConfig();
					if (mergingData != null) {
						mergingData.setAppVersionInfo(null);
					}

					if (mergedData != null) {
						responseIsMergeData = mergedData.getConfig() != null;
						mergedData = (GlobalConfig) ReflectionUtil.updateObject(mergedData, mergingData);
					} else {
						mergedData = mergingData;
					}
				}
				if (responseIsMergeData || (timestamp != null && timestamp.getTimestamp().equals("0"))) {
					try {
						checkConfig(mergedData);
						restoreSelections(mergedData);
						applyMobilePayment(mergedData);
					} catch (NullPointerException e) {
						// config with missing parts: the remaining steps are skipped
					}
				}

				// The write runs in its own DatabaseTask, so the returned config may reach the
				// caller before it is stored. The task saves the new timestamp for both
				// GlobalConfig and DashboardCard, keeps the user's units and replaces the stored
				// row.
				if (persist){
					AsyncTaskInstrumentation.execute(new DatabaseTask<GlobalConfig, Void>(null) {

						@Override
						protected Void dbOperation(GlobalConfig... params) throws SQLException {
							GlobalConfig mergedData = params[0];
							if (mergedData == null){
								return null;
							}
							TimestampRepository.saveTimestampAsync(GlobalConfig.class, mergedData.getTimestamp(), null);
							TimestampRepository.saveTimestampAsync(DashboardCard.class, mergedData.getTimestamp(), null);

							GlobalConfig configInDb = configDao.selectFirst();
							if (configInDb != null && configInDb.getConfig() != null && mergedData.getConfig() != null) {
								// The stored user distance and volume units overwrite the units of
								// the new config, so the user's choice survives a refresh.
								mergedData.getConfig().setDistanceUnit(configInDb.getConfig().getUserDistanceUnit());
								mergedData.getConfig().setVolumeUnit(configInDb.getConfig().getUserVolumeUnit());
							}

							// The translations reference is kept and set back after
							// cleanAndInsert, so the in-memory object ends with the translations
							// it had before the write.
							Translation tl = mergedData.getTranslations();
							
							configDao.cleanAndInsert(mergedData);
							mergedData.setTranslations(tl);
						
							return null;
						}
					}, mergedData);
				}

				return mergedData;
			}

			@Override
			public void onSuccessUi(GlobalConfig result) {
				ListenerDispatcher.notifyServerSuccess(callback, result);
			}

			@Override
			public void onFailure(ApiError error) {
				super.onFailure(error);
			}

		});

	}

	/**
	 * Replaces the stored config in a DatabaseTask with no callback. Unlike the persist step of a
	 * fetch, it saves no timestamps and keeps no user units.
	 */
	public static void saveConfig(final GlobalConfig globalConfig) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {

			@Override
			protected Void dbOperation(Void... param) throws SQLException {
				configDao.cleanAndInsert(globalConfig);
				return null;

			}
		});
	}

	/**
	 * Always persists. The dashboard order fetch starts right away and does not wait for the
	 * config.
	 */
	public static void refreshGlobalConfig(Market market, FlagCallback<GlobalConfig> callback) {
		boolean persist = true;
		retrieveForCurrentMarket(market, persist, callback);
		DashboardOrderUtils.fetchOrder(market);

	}

	/**
	 * Asks for a partial update only when market equals the session market, using the session
	 * config's timestamp, or "0" if there is none. Example: same market with config timestamp "42"
	 * sends "42"; a different market passes null and gets an unmerged full fetch.
	 */
	public static void retrieveForCurrentMarket(Market market, boolean persist, FlagCallback<GlobalConfig> callback) {
		if (AppSession.getMarket() != null && AppSession.getMarket().equals(market)) {
			Timestamp timestamp = new Timestamp();
			timestamp.setTimestamp((AppSession.getGlobalConfig() == null || AppSession.getGlobalConfig().getTimestamp() == null)
					? "0" : AppSession.getGlobalConfig().getTimestamp());
			retrieveGlobalConfig(market, timestamp, persist, callback);
		} else {
			retrieveGlobalConfig(market, null, persist, callback);
		}
	}

	/**
	 * The result comes from the X-MG-Last-Modified response header, not from the Boolean body:
	 * callback gets true when that header's timestamp is higher than the given one. Failures are
	 * forwarded to callback.
	 */
	static void checkGlobalConfigModified(Market market, final Timestamp timestamp, final ServerCallback<Boolean> callback) {

		new MarketExistsRequest(timestamp == null ? "" : timestamp.getTimestamp()).execute(market,
				new SuccessGarroTia<Boolean>() {

					@Override
					public void onStart() {
						super.onStart();
						Logger.logInfo("GetAll-HEAD", "start");
					}

					@Override
					public void onFailure(ApiError error) {
						Logger.logInfo("GetAll-HEAD", "onFailure()");
						ListenerDispatcher.notifyFailure(callback, error);
					}

					@Override
					public void onSuccessUi(Boolean result) {
						Logger.logInfo("GetAll-HEAD", "onSuccessUi() - " + getResponse().headers.toString());
						Timestamp newTimestamp = new Timestamp();
						newTimestamp.setTimestamp(getResponse().headers.get("X-MG-Last-Modified"));
						if (callback != null) {
							// if server timestamp is newer than the timestamp
							// that is in the db, that means that the globalConfig
							// has changed and we need to re-fetch the data
							callback.onServerSuccess(newTimestamp.higherThan(timestamp));
						}
					}
				});

	}

	private static void log(String msg) {
		Logger.logInfo(GlobalConfigBusiness.class.getSimpleName(), msg);
	}

	/**
	 * Runs synchronously; the session config becomes null when nothing is stored.
	 */
	public static void setCurrentConfig() throws SQLException {
		AppSession.setGlobalConfig(loadConfig());
	}

}
