/*
 * Shows one full-screen connected-car message chosen by a string key that the launching Intent
 * carries under "error_key". The static launch helpers put that key in the Intent, and some add
 * one extra value that is read later for particular keys. onCreateBase fills the title, message,
 * icon, close button and analytics screen for the key, and for two keys it schedules a timed exit.
 * The key is stored in errorKey and the screen in screen, and the later callbacks read both:
 * navigateToPayment, navigateOnUnplug, the vehicle-data method a and the permission results each
 * branch on errorKey to choose the next activity.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpLockedAccountByPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyParameter;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpAttachPaymentActivity;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.telnono.motoristphoenix.utils.connectedcar.AccountLockedErrorHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.T;
import app.permissions.PermissionCallback;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Activity that works in connected car to display different messages
 *
 */
public class ConnectedCarMessageActivity extends BaseConnectedCarActivity implements PermissionCallback
{

	/**
	 * Starts the screen with only the key, so the keys that read an extra fall back:
	 * PAYMENTS_ERROR keeps the layout's own texts, THANK_YOU_SCREEN shows no address, and
	 * BLOCKED_ACCOUNT opens nothing from navigateToPayment.
	 */
	public static void launch(Activity activity, ConnectedCarErrorType type)
	{
		Intent intent = new Intent(activity, ConnectedCarMessageActivity.class);
		intent.putExtra("error_key", type.value);
		activity.startActivity(intent);
	}

	/**
	 * The address is read only when the key is THANK_YOU_SCREEN. It is shown on a line above the
	 * thank-you subtitle.
	 */
	public static void launchWithAddress(Activity activity, ConnectedCarErrorType type,String address)
	{
		Intent intent = new Intent(activity, ConnectedCarMessageActivity.class);
		intent.putExtra("error_key", type.value);
		intent.putExtra("address",address);
		activity.startActivity(intent);
	}

	/**
	 * The helper is read only in navigateToPayment for BLOCKED_ACCOUNT, which passes its retry
	 * count and error code on to the locked-account screen.
	 */
	public static void launchWithAccountLockedHelper(Activity activity, ConnectedCarErrorType type, AccountLockedErrorHelper accountLockedErrorHelper)
	{
		Intent intent = new Intent(activity, ConnectedCarMessageActivity.class);
		intent.putExtra("error_key", type.value);
		intent.putExtra("account_locked_helper", accountLockedErrorHelper);
		activity.startActivity(intent);
	}

	/**
	 * The parameter is read only for PAYMENTS_ERROR, which uses its content title and subtitle as
	 * the screen's texts.
	 */
	public static void launchWithParameter(Activity activity, ConnectedCarErrorType type, MpFillUpEmptyParameter mpFillUpEmptyParameter)
	{
		Intent intent = new Intent(activity, ConnectedCarMessageActivity.class);
		intent.putExtra("error_key", type.value);
		intent.putExtra("mp_error_parameter", mpFillUpEmptyParameter);
		activity.startActivity(intent);
	}

	/**
	 * Each constant's string is the value that travels in the Intent and is compared with equals
	 * throughout this class. Changing a string changes which branch every callback takes.
	 */
	public enum ConnectedCarErrorType {

		NOT_LOGGED("not_logged"),
		NOT_PAYMENT("not_payment_method"),
		DISABLED_LOCATION("disabled_location"),
		BLOCKED_ACCOUNT("blocked_account"),
		PAYMENTS_ERROR("payments_error"),
		FUELLING_CANCELLATION_COMPLETED("fuelling_cancellation_completed"),
		FUELLING_CANCELLATION_CONFIRMED("fuelling_cancellation_confirmed"),
		FUELLING_CANCELLATION_FAILED("fuelling_cancellation_failed"),
		NO_SELECTED_MARKET("no_selected_market"),
		SERVICE_NOT_AVAILABLE_FUG("service_not_available_fug"),
		SERVICE_NOT_AVAILABLE_CONNECTED_CAR("service_not_available_cc"),
		OUT_OF_RANGE_VEHICLE_MOVING("out_of_range_vehicle_moving"),
		INVALID_CODE("invalid_code"),
		THANK_YOU_SCREEN("thank_you_screen"),
		NO_NAVIGATION("no_navigation"),
		GENERIC_ERROR("generic_error");

		private final String value;
		ConnectedCarErrorType(String type)
		{
			this.value = type;
		}
	}

	/**
	 * Set once in onCreateBase and read by every later callback without a null check, so those
	 * callbacks depend on onCreateBase having run first.
	 */
	private String errorKey;
	/**
	 * Stays null for keys that never set it, such as PAYMENTS_ERROR, GENERIC_ERROR, NO_NAVIGATION,
	 * OUT_OF_RANGE_VEHICLE_MOVING and THANK_YOU_SCREEN. navigateOnUnplug then reports
	 * CCTransactionError in its place.
	 */
	private GAScreen screen;

	@Override
	protected final void onCreateBase(Bundle savedInstanceState)
	{
		// carFlowEnabled is settled before super.onCreateBase runs. Only the two
		// service-not-available screens turn it off, and with it off onVehicleData ignores all
		// vehicle data.
		carFlowEnabled = true;
		// Expects the Intent to carry extras, which every launch helper here provides. If the
		// extras lack the key, the screen treats it as NOT_LOGGED.
		errorKey = getIntent().getExtras().getString("error_key", ConnectedCarErrorType.NOT_LOGGED.value);
		if (errorKey.equals(ConnectedCarErrorType.SERVICE_NOT_AVAILABLE_CONNECTED_CAR.value))
			carFlowEnabled = false;
		else if (errorKey.equals(ConnectedCarErrorType.SERVICE_NOT_AVAILABLE_FUG.value))
			carFlowEnabled = false;
		super.onCreateBase(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they cannot resolve the
		// views.
		setContentView(R.layout.activity_connectedcar_mp_error);

		TextView title = (TextView) findViewById(R.id.title);
		TextView message = (TextView) findViewById(R.id.message);
		GifImageView gif = (GifImageView) findViewById(R.id.icon);
		View buttonClose = findViewById(R.id.close_button);

		buttonClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only the cancellation-confirmed screen first returns to the main connected-car
				// screen with clear-top. Every other key just finishes back to whatever launched
				// it.
				if (errorKey.equals(ConnectedCarErrorType.FUELLING_CANCELLATION_CONFIRMED.value))
				{
					ConnectedCarMpMainActivity.startClearTop(ConnectedCarMessageActivity.this);
				}
				finish();
			}
		});

		// The keys are distinct, so at most one branch runs. A key that matches none keeps the
		// layout's default texts, icon and close-button state.
		if (errorKey.equals(ConnectedCarErrorType.NOT_LOGGED.value))
		{
			title.setText(T.connectedCar.notAuthenticatedUserPromptTitle);
			message.setText(T.connectedCar.notAuthenticatedUserPromptDescription);
			loadDisconnectGif(gif);
			// Hidden because this screen moves on through navigateToPayment, which asks for the
			// phone-state permission for this key.
			buttonClose.setVisibility(View.GONE);
			screen = GAScreen.CCNoFuagSetup;
			GAEvent.CCShowNoFuagSetup.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.NOT_PAYMENT.value))
		{
			title.setText(T.connectedCar.notPaymentMethodPromptTitle);
			message.setText(T.connectedCar.notPaymentMethodPromptDescription);
			loadDisconnectGif(gif);
			buttonClose.setVisibility(View.GONE);
			screen = GAScreen.CCNoPaymentMethodSetup;
			GAEvent.CCShowNoPaymentMethodSetup.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.DISABLED_LOCATION.value))
		{
			title.setText(T.connectedCar.disabledLocationPromptTitle);
			message.setText(T.connectedCar.disabledLocationPromptDescription);
			gif.setImageResource(R.drawable.icon_location);
			buttonClose.setVisibility(View.GONE);
			screen = GAScreen.CCNoLocationService;
			GAEvent.CCShowShowNoLocationService.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.BLOCKED_ACCOUNT.value))
		{
			title.setText(T.paymentsAccountLocked.accountLockedTitle);
			message.setText(T.connectedCar.blockedAccountPromptDescription);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			buttonClose.setVisibility(View.GONE);
			screen = GAScreen.CCAuthenticationLoginFail;
			GAEvent.CCShowAuthenticationLoginFail.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.PAYMENTS_ERROR.value))
		{
			Bundle extras = getIntent().getExtras();
			// If the parameter is absent, the title, message and icon keep the layout defaults.
			// The close button and screen are not touched in either case.
			if (extras != null && extras.containsKey("mp_error_parameter"))
			{
				MpFillUpEmptyParameter mpFillUpEmptyParameter = (MpFillUpEmptyParameter) extras.get("mp_error_parameter");
				title.setText(mpFillUpEmptyParameter.getContentTitle());
				message.setText(mpFillUpEmptyParameter.getContentSubtitle());
				gif.setImageResource(R.drawable.icon_alert_red_1);
			}
		}
		else if (errorKey.equals(ConnectedCarErrorType.FUELLING_CANCELLATION_FAILED.value))
		{
			title.setText(T.connectedCar.cancellationFailedTitle);
			message.setText(T.connectedCar.cancellationFailedSubtitle);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			buttonClose.setVisibility(View.VISIBLE);
			screen = GAScreen.CCCancellationRejected;
			GAEvent.CCShowCancellationRejected.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.FUELLING_CANCELLATION_COMPLETED.value))
		{
			title.setText(T.paymentsTransactionMessages.titleCancellationCompleted);
			message.setText(T.paymentsTransactionMessages.subtitleCancellationCompleted);
			gif.setImageResource(R.drawable.icon_checked_green);
			buttonClose.setVisibility(View.VISIBLE);
		}
		else if (errorKey.equals(ConnectedCarErrorType.NO_NAVIGATION.value))
		{
			title.setText(T.connectedCar.noNavigationAppTitle);
			message.setText(T.connectedCar.noNavigationAppSubtitle);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			buttonClose.setVisibility(View.VISIBLE);
		}
		else if (errorKey.equals(ConnectedCarErrorType.FUELLING_CANCELLATION_CONFIRMED.value))
		{
			title.setText(T.paymentsTransactionMessages.titleCancelationConfirmed);
			message.setText(T.paymentsTransactionMessages.subtitleCancelationConfirmed);
			gif.setImageResource(R.drawable.icon_checked_green);
			buttonClose.setVisibility(View.VISIBLE);
			screen = GAScreen.CCCancellationConfirmed;
			GAEvent.CCShowCancellationConfirmed.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.GENERIC_ERROR.value))
		{
			title.setText(T.connectedCar.genericErrorTitle);
			message.setText(T.connectedCar.genericErrorSubitle);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			buttonClose.setVisibility(View.VISIBLE);
		}
		else if (errorKey.equals(ConnectedCarErrorType.NO_SELECTED_MARKET.value))
		{
			// These texts are literals, unlike the other branches, which read from T.
			title.setText("Set up Fuelstop app");
			message.setText("When stationary, please disconnect your phone and set up Fuelstop app to continue.");
			loadDisconnectGif(gif);
			buttonClose.setVisibility(View.GONE);
			screen = GAScreen.CCNoMarketSelected;
			GAEvent.CCShowNoMarketSelected.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.SERVICE_NOT_AVAILABLE_CONNECTED_CAR.value))
		{
			title.setText(T.frnTransactions.alertServiceNotAvailable);
			message.setText(T.connectedCar.serviceNotAvailableConnectedcarSubtitle);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			buttonClose.setVisibility(View.GONE);
			// Sends the same show event as SERVICE_NOT_AVAILABLE_FUG but leaves screen null, so
			// its unplug is reported as CCTransactionError.
			GAEvent.CCShowNoFuag.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.SERVICE_NOT_AVAILABLE_FUG.value))
		{
			title.setText(T.frnTransactions.alertServiceNotAvailable);
			message.setText(T.connectedCar.serviceNotAvailablePaymentsSubtitle);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			buttonClose.setVisibility(View.GONE);
			screen = GAScreen.CCNoFuag;
			GAEvent.CCShowNoFuag.send(ConnectedCarAnalytics.getCarBrand());
		}
		else if (errorKey.equals(ConnectedCarErrorType.INVALID_CODE.value))
		{
			title.setText(T.paymentsPageAlerts.titleCancelationConfirmed);
			message.setText(T.paymentsPageAlerts.subtitleCancelationConfirmed);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			// Close-button visibility is not set here, so the layout default decides whether the
			// user can dismiss this screen.
			screen = GAScreen.CCInvalidNumber;
		}
		else if (errorKey.equals(ConnectedCarErrorType.OUT_OF_RANGE_VEHICLE_MOVING.value))
		{
			title.setText(T.connectedCar.outOfRangeTitle);
			message.setText(T.connectedCar.outOfRangeSubtitle);
			gif.setImageResource(R.drawable.icon_alert_red_1);
			buttonClose.setVisibility(View.GONE);
			// The Handler is created on the main thread during onCreate. After 10000 ms (10 s) it
			// opens the closest-station screen and finishes this one.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					ConnectedCarClosestStationActivity.start(ConnectedCarMessageActivity.this);
					finish();
				}
			}, 10000);
		}
		else if (errorKey.equals(ConnectedCarErrorType.THANK_YOU_SCREEN.value))
		{
			title.setText(T.connectedCar.thankYouTitle);
			Bundle extras = getIntent().getExtras();
			if (extras != null && extras.containsKey("address"))
			{
				String address = (String) extras.get("address");
				message.setText(address + "\n" + T.connectedCar.thankYouSubtitle);
			}
			else
				message.setText(T.connectedCar.thankYouSubtitle);

			// An exact match with "LandRover" picks that logo. Any other brand string gets the
			// Jaguar logo.
			if(ConnectedCarAnalytics.getCarBrand().equals("LandRover"))
				gif.setImageResource(R.drawable.logo_shell_landrover);
			else
				gif.setImageResource(R.drawable.shell_jaguar_logo);

			buttonClose.setVisibility(View.GONE);
			// With the close button gone, the thank-you screen simply finishes itself 10 s later
			// and opens nothing after it.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			}, 10000);
		}
	}

	/**
	 * Decodes the animated disconnect GIF, makes it play three loops, and resizes the view to the
	 * dimension resources. If decoding throws IOException, the view keeps its layout image and
	 * size.
	 */
	private void loadDisconnectGif(GifImageView g)
	{
		try
		{
			GifDrawable impl = new GifDrawable(getResources(), R.drawable.gif_disconnect_phone);
			impl.setLoopCount(3);
			g.setImageDrawable(impl);
			// The layout params are changed inside onCreateBase, before the first layout pass, so
			// the new size takes effect without a further layout request.
			g.getLayoutParams().height = (int) getResources().getDimension(R.dimen.disconnect_icon_h);
			g.getLayoutParams().width = (int) getResources().getDimension(R.dimen.disconnect_icon_w);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void navigateToPayment()
	{
		// For NOT_LOGGED it requests READ_PHONE_STATE with request code 0 and this activity as the
		// callback, so the flow continues in onPermissionGranted. Keys not listed here do nothing.
		if (errorKey.equals(ConnectedCarErrorType.NOT_LOGGED.value))
			requestPermission(Manifest.permission.READ_PHONE_STATE, 0, this);
		else if (errorKey.equals(ConnectedCarErrorType.NOT_PAYMENT.value))
			MpAttachPaymentActivity.start(this, false);
		else if (errorKey.equals(ConnectedCarErrorType.BLOCKED_ACCOUNT.value))
		{
			Bundle extras = getIntent().getExtras();
			// Without the helper extra, BLOCKED_ACCOUNT navigates nowhere.
			if (extras != null && extras.containsKey("account_locked_helper"))
			{
				AccountLockedErrorHelper accountLockedErrorHelper = (AccountLockedErrorHelper) extras.get("account_locked_helper");
				MpLockedAccountByPinActivity.start(this, accountLockedErrorHelper.getRetryCount(), accountLockedErrorHelper.getErrorCode());
			}
		}
	}

	@Override
	public final void navigateOnUnplug()
	{
		// SERVICE_NOT_AVAILABLE_FUG opens home without finishing this screen, NO_SELECTED_MARKET
		// only finishes, and every other key uses the base class behaviour.
		if (errorKey.equals(ConnectedCarErrorType.SERVICE_NOT_AVAILABLE_FUG.value))
		{
			ZalmevoHomeActivity.start(this, null);
		}
		else if (errorKey.equals(ConnectedCarErrorType.NO_SELECTED_MARKET.value))
		{
			finish();
		}
		else
			super.navigateOnUnplug();

		// The fallback is written back into the field, so a later unplug reports the same screen
		// again.
		if (screen == null)
			screen = GAScreen.CCTransactionError;

		// The screen is attached to the plug-out event before sending, so the event is tied to the
		// message that was showing.
		GAEvent gaEvent = GAEvent.CCPlugOut;
		gaEvent.setScreen(screen);
		gaEvent.send(ConnectedCarAnalytics.getCarBrand());
	}

	@Override
	public final void showNoInternetPopup()
	{
		// Do not show no internet popup
	}

	@Override
	public final void onPermissionGranted(String permission, int requestCode)
	{
		// A location grant opens RalveTorActivity with a null offer id.
		if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION))
		{
			RalveTorActivity.startWithOfferId(this, null);
		}
		else if (permission.equals(Manifest.permission.READ_PHONE_STATE))
		{
			// Authentication starts unless the config says mobile payments are in maintenance. A
			// null config or a null mobile-payments section counts as not in maintenance.
			if (!(ZalmevoConfig.getAppConfig() != null && ZalmevoConfig.getAppConfig().getMobilePayments() != null
					&& ZalmevoConfig.getAppConfig().getMobilePayments().isInMaintenance()))
			{
				MpAuthenticationActivity.start(this);
			}
		}
	}

	@Override
	public final void a(long capability, com.bosch.myspin.serversdk.vehicledata.a_2 value)
	{
		// Acts only on capability 2, and only while connectedToCar and carFlowEnabled are both
		// true. When value.a("value") is true and value.b("value") is Boolean true, the
		// vehicle-moving screen opens.
		if (capability == 2 && connectedToCar && carFlowEnabled)
		{
			if (value.a("value") && (Boolean) value.b("value"))
			{
				// NO_NAVIGATION and OUT_OF_RANGE_VEHICLE_MOVING stay on screen. NO_SELECTED_MARKET
				// passes its market flag as true, and every other key uses the plain start.
				if (!errorKey.equals(ConnectedCarErrorType.NO_NAVIGATION.value) && !errorKey.equals(ConnectedCarErrorType.OUT_OF_RANGE_VEHICLE_MOVING.value))
				{
					if (errorKey.equals(ConnectedCarErrorType.NO_SELECTED_MARKET.value))
						ConnectedCarVehicleMovingActivity.startWithMarketFlag(this, true);
					else
						ConnectedCarVehicleMovingActivity.start(this);
				}
			}
		}
	}

	@Override
	public final void showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType popup)
	{
		//no popup should be created here
	}

	/**
	 * Closes the no-market screen once the car is no longer connected. Other keys are left as they
	 * are.
	 */
	private void onCarConnectionChanged()
	{
		if (!connectedToCar && errorKey.equals(ConnectedCarErrorType.NO_SELECTED_MARKET.value))
			finish();
	}

	/**
	 * A denial does nothing, so the user stays on the current message.
	 */
	@Override
	public final void onPermissionDenied(String permission, int requestCode)
	{
		//Ignore here
	}

	@Override
	public final String getRationaleMessage(String permission, int requestCode)
	{
		// Returns the payments phone rationale for any permission and request code, which matches
		// the only request made here, READ_PHONE_STATE.
		return T.permissionsDetails.paymentsPhone;
	}

	@Override
	public final String getNeverAskAgainMessage(String permission, int requestCode)
	{
		// Like the rationale, this text ignores its arguments and always refers to the phone
		// permission.
		return T.permissionsDetails.paymentsPhoneNeverAskAgain;
	}
}
