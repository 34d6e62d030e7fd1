package app.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.database.dao.globalconfig.GlobalConfigDao;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import callback.FlagCallback;
import callback.TaskCallback;

import java.sql.SQLException;

/**
 * Sets the timestamp to "0" when the database holds no global config or the
 * app version has changed. Timestamp = "0" means that app needs update global
 * config.
 */
class VersionCheckTask extends DatabaseTask<Void, Void> {

	final Timestamp timestamp;
	final Market market;
	final boolean persist;
	final FlagCallback flagCallback;

	@Override
	protected Void dbOperation(Void... params) throws SQLException {
		// An empty config table forces a full fetch.
		long rows = new GlobalConfigDao().countOf();
		if (rows <= 0) {
			timestamp.setTimestamp("0");
		} else {
			// get last app version
			SharedPreferences preferences = PhoenixApplication.getInstance().getSharedPreferences("key_last_version",
					Context.MODE_PRIVATE);
			// The empty default means no version has been stored yet.
			String lastVersion = preferences.getString("last_version_name", "");

			// no version stored yet
			if (LegalTermsUtils.isEmpty(lastVersion)) {
				// The current version is stored together with the reset, so the forced full fetch
				// happens once per version change.
				timestamp.setTimestamp("0");
				// store current version
				preferences.edit().putString("last_version_name", AppDeviceInfo.getVersionName()).commit();
			}
			// else if app version differs
			else if (!TextUtils.equals(lastVersion, AppDeviceInfo.getVersionName())) {
				timestamp.setTimestamp("0");
				// store current version
				preferences.edit().putString("last_version_name", AppDeviceInfo.getVersionName()).commit();
			}
		}
		return null;
	}

	VersionCheckTask(TaskCallback<Void> callback, Timestamp timestamp, Market market, boolean persist,
			FlagCallback<GlobalConfig> flagCallback) {
		super(callback);
		this.timestamp = timestamp;
		this.market = market;
		this.persist = persist;
		this.flagCallback = flagCallback;
	}

	@Override
	protected void doPostExecute(Void result) {
		// Runs after dbOperation with the possibly reset timestamp and asks the server whether the
		// config changed.
		GlobalConfigBusiness.checkGlobalConfigModified(market, timestamp, new VersionCheckCallback(this));

	}
}
