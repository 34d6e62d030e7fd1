/*
 * Acts on the result of the change check started by VersionCheckTask, using that task's market,
 * timestamp, persist flag and callback.
 */
package app.business;

import app.log.ListenerDispatcher;
import app.log.Logger;
import app.session.AppSession;
import callback.ServerCallback;
import error.ApiError;

class VersionCheckCallback extends ServerCallback<Boolean> {

	final VersionCheckTask task;

	VersionCheckCallback(VersionCheckTask parent) {
		this.task = parent;
	}

	@Override
	public void onServerSuccess(Boolean needsUpdate) {
		if (needsUpdate) {
			Logger.logDebug("GetAll-HEAD", "need to getall");
			GlobalConfigBusiness.fetchGlobalConfigFromServer(task.market, task.timestamp, task.persist, task.flagCallback);
		} else {
			Logger.logDebug("GetAll-HEAD", "we have the latest vers of global");
			ListenerDispatcher.notifyServerSuccess(task.flagCallback, AppSession.getGlobalConfig());
		}
	}

	@Override
	public void onFailure(ApiError error) {
		if (AppSession.getGlobalConfig() != null) {
			ListenerDispatcher.notifyServerSuccess(task.flagCallback, AppSession.getGlobalConfig());
		} else {
			ListenerDispatcher.notifyFailure(task.flagCallback, error);
		}
	}

}
