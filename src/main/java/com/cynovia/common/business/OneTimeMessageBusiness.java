/*
 * Keeps a persisted shown or hidden flag for each one-time message and reads it back on background
 * database tasks, keyed by the MessageId ordinal and optionally by country code and app version.
 * Each public method wraps one DAO round-trip in a DatabaseTask started through
 * AsyncTaskInstrumentation. Reads run on AsyncTask.THREAD_POOL_EXECUTOR and hand a Boolean to the
 * callback, and writes use the default execute. Every write selects the existing row, builds one
 * with id and country if none exists, sets the flags, then calls createOrUpdate.
 */
package com.cynovia.common.business;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.onetimemessage.OneTimeMessageDao;
import com.cynovia.common.model.onetimemessage.OneTimeMessage;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import java.sql.SQLException;

import app.session.AppSession;

import callback.DatabaseCallback;
import callback.TaskCallback;

@Instrumented
public class OneTimeMessageBusiness {

	/**
	 * One static DAO instance that every task below uses, whichever thread it runs on.
	 */
	private static OneTimeMessageDao oneTimeMessageDao = new OneTimeMessageDao();

	/**
	 * Rows are stored under ordinal(), so inserting, removing or reordering constants makes
	 * existing rows answer for different messages; append new constants at the end.
	 */
	public enum MessageId {
		SafetyMessage, RalveTorPullUp, Tutorial, RobbinsMainCallAdded, RobbinsMainCallFired, RalveTorSearchBar, ShopOffersSettingAlert, PersonalisedOffersSettingAlert, JalreVioSettingAlert, MiGarageLogIn, UserType, EuroShellCard, UserHasEuroShellCardId, pushNotificationQuestion, ExpiredOffersAlert, MiGarageRemindersHelp, ReminderTip, W2BFilter, BannerOffersSettingAlert, MiGarageLoggedAtLeastOnce, MiGarageProfileCompleted, SafetyVideoWatched, RobbinsRestoreSettings, TorbeRexSelector, DriveHsseMessage, DriveTutorial, DriveAddVehicle, DriveNewJourney, IconPopupStation, RobbinsMarketFix, WhatsNew, OverlayInfoButtonInMpmainActivity, SsoWhatsNewScreen, CpTutorialWalkthrough, CalriTroMessage, CalriTroVideo
	}

	/**
	 * Has no callback and no explicit country; the write is scoped to the session market and is
	 * skipped when no market is set.
	 */
	public static void markShown(MessageId messageId) {
		markShownIfCountryKnown(messageId, null);
	}

	/**
	 * Country-scoped version check using the session market's ISO code.
	 */
	public static void isShownInCurrentCountry(MessageId messageId, TaskCallback<Boolean> callback) {
		isShownWithVersionCheck(messageId, true, callback);

	}

	/**
	 * Ignores country; returns false when no row exists for this ordinal.
	 */
	public static void isShownById(final MessageId messageId, TaskCallback<Boolean> callback) {
		AsyncTaskInstrumentation.executeOnExecutor(new DatabaseTask<Void, Boolean>(callback) {
			@Override
			protected Boolean dbOperation(Void... params) throws SQLException {

				OneTimeMessage oneTimeMessage = oneTimeMessageDao.selectById(messageId.ordinal());
				if (oneTimeMessage != null)
					return oneTimeMessage.getShown();
				return false;
			}
		}, AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Reads the row for the given country code and yields false when none is found.
	 */
	public static void isShownForCountry(final MessageId messageId, final String countryCode, TaskCallback<Boolean> callback) {
		AsyncTaskInstrumentation.executeOnExecutor(new DatabaseTask<Void, Boolean>(callback) {
			@Override
			protected Boolean dbOperation(Void... params) throws SQLException {

				OneTimeMessage oneTimeMessage = oneTimeMessageDao.selectByIdAndCountry(messageId.ordinal(), countryCode);
				if (oneTimeMessage != null)
					return oneTimeMessage.getShown();
				return false;
			}
		}, AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Yields true for a row with a stored version only while that version equals the running app's
	 * version name, otherwise the row's shown flag, and false when no row exists.
	 */
	public static void isShownWithVersionCheck(final MessageId messageId, final boolean byCountry, TaskCallback<Boolean> callback) {

		AsyncTaskInstrumentation.executeOnExecutor(new DatabaseTask<Void, Boolean>(callback) {

			@Override
			protected Boolean dbOperation(Void... params) throws SQLException {

				OneTimeMessage oneTimeMessage = null;
				if (byCountry)
					oneTimeMessage = oneTimeMessageDao.selectByIdAndCountry(messageId.ordinal(), AppSession.getMarket().getIsoCode());
				else
					oneTimeMessage = oneTimeMessageDao.selectById(messageId.ordinal());

				// with a stored version, the message counts as shown only for the current app version
				if (oneTimeMessage != null && oneTimeMessage.getVersion() != null) {
					// The shown flag is not read here: a row stamped "2.1" yields true on version
					// "2.1" even after markHidden, and false on "2.2".
					return !oneTimeMessage.getVersion().equals(AppDeviceInfo.getVersionName()) ? false : true;
				} else {
					if (oneTimeMessage != null)
						return oneTimeMessage.getShown();
					else
						return false;
				}

			}
		}, AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * Passes a null callback, and the country comes from the session market rather than from a
	 * parameter.
	 */
	public static void markHidden(MessageId messageId) {
		markHiddenForCountry(messageId, null);
	}

	/**
	 * Unlike the market-based writers, the caller supplies the country code, which is stored as
	 * given on a new row.
	 */
	public static void markShownForCountry(final MessageId messageId, final String countryCode, TaskCallback<Void> callback) {

		// Plain execute queues this task on AsyncTask's default serial executor, so writes started
		// this way run one after another.
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {

			@Override
			protected Void dbOperation(Void... params) throws SQLException {

				OneTimeMessage oneTimeMessage = oneTimeMessageDao.selectByIdAndCountry(messageId.ordinal(), countryCode);

				if (oneTimeMessage == null) {
					oneTimeMessage = new OneTimeMessage();
					oneTimeMessage.setId(messageId.ordinal());
					oneTimeMessage.setCountry(countryCode);
				}

				// Only the flag changes on an existing row; any stored version is kept.
				oneTimeMessage.setShown(true);

				oneTimeMessageDao.createOrUpdate(oneTimeMessage);

				return null;
			}
		});
	}

	public static void markHiddenForCountry(final MessageId messageId, DatabaseCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {

			@Override
			protected Void dbOperation(Void... params) throws SQLException {

				OneTimeMessage oneTimeMessage = oneTimeMessageDao.selectByIdAndCountry(messageId.ordinal(), AppSession.getMarket().getIsoCode());

				if (oneTimeMessage == null) {
					oneTimeMessage = new OneTimeMessage();
					oneTimeMessage.setId(messageId.ordinal());
					oneTimeMessage.setCountry(AppSession.getMarket() == null ? "" : AppSession.getMarket().getIsoCode());
				}

				// Clears the flag but keeps any stored version, which isShownWithVersionCheck
				// reads ahead of the flag.
				oneTimeMessage.setShown(false);

				oneTimeMessageDao.createOrUpdate(oneTimeMessage);

				return null;
			}
		});
	}

	public static void markShownIfCountryKnown(final MessageId messageId, DatabaseCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {

			@Override
			protected Void dbOperation(Void... params) throws SQLException {

				// A null messageId or an unset market skips the write entirely, and the task still
				// completes with a null result.
				if (messageId != null && AppSession.getMarket() != null) {
					OneTimeMessage oneTimeMessage = oneTimeMessageDao.selectByIdAndCountry(messageId.ordinal(), AppSession.getMarket().getIsoCode());

					if (oneTimeMessage == null) {
						oneTimeMessage = new OneTimeMessage();
						oneTimeMessage.setId(messageId.ordinal());
						oneTimeMessage.setCountry(AppSession.getMarket() == null ? "" : AppSession.getMarket().getIsoCode());
					}

					oneTimeMessage.setShown(true);

					oneTimeMessageDao.createOrUpdate(oneTimeMessage);
				}

				return null;
			}
		});
	}

	/**
	 * Stamps the current app version on the row, so isShownWithVersionCheck reports it as shown
	 * only until the version name changes.
	 */
	public static void markShownWithVersion(final MessageId messageId, DatabaseCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {

			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				OneTimeMessage oneTimeMessage;

				if (AppSession.getMarket() != null) {
					oneTimeMessage = oneTimeMessageDao.selectByIdAndCountry(messageId.ordinal(), AppSession.getMarket().getIsoCode());
				} else {
					// With no market, the lookup falls back to the id alone, and a new row gets an
					// empty country string.
					oneTimeMessage = oneTimeMessageDao.selectById(messageId.ordinal());
				}

				if (oneTimeMessage == null) {
					oneTimeMessage = new OneTimeMessage();
					oneTimeMessage.setId(messageId.ordinal());
					oneTimeMessage.setCountry(AppSession.getMarket() == null ? "" : AppSession.getMarket().getIsoCode());
				}

				oneTimeMessage.setVersion(AppDeviceInfo.getVersionName());
				oneTimeMessage.setShown(true);

				oneTimeMessageDao.createOrUpdate(oneTimeMessage);

				return null;
			}
		});
	}
}
