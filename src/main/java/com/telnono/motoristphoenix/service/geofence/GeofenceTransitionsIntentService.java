/*
 * Handles geofence events delivered as intents and acts only on dwell transitions. On a dwell,
 * when no geofence dialog is flagged as shown, it either posts a system notification when no
 * activity is in the foreground, or opens an in-app screen over the current activity. The
 * notification goes out only after a notification-permission check and a global-config fetch both
 * succeed, and its text and actions depend on the configured features and on whether the first
 * triggering geofence id is a valid station id. The dialog-shown flag in GeofenceDialogListener is
 * read before this choice and may be cleared after it.
 */
package com.telnono.motoristphoenix.service.geofence;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.telnono.motoristphoenix.ui.home.GeofenceNotificationActivity;
import com.cynovia.common.business.GeofenceBusiness;
import com.cynovia.common.business.RequestExecutor;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.geofence.GeofenceIdUtils;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles geofence transition events
 */
public class GeofenceTransitionsIntentService extends IntentService{

    /**
     * A fixed id means each new geofence notification replaces the previous one instead of
     * stacking.
     */
    private static final int GEOFENCE_NOTIFICATION_ID = 1010;

    /**
     * IntentService needs a name for its worker thread, and the no-argument constructor lets the
     * system create the service.
     */
    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIS");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An event with an error code carries no usable transition, so nothing else is done for
        // it.
        if (geofencingEvent.hasError()) {
            String errorMessage = "Geofence error: " + geofencingEvent.getErrorCode();
        } else {

            int geofenceTransition = geofencingEvent.getGeofenceTransition();

            // Only the first geofence in this list is used later, as the station id.
            final List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

            // Only the dwell case can lead to a notification or screen; enter, exit and any other
            // transition end without further action.
            switch (geofenceTransition) {
                case Geofence.GEOFENCE_TRANSITION_ENTER:
                    String enter = "Geofence ENTER " + triggeringGeofences.toString();
                    break;

                case Geofence.GEOFENCE_TRANSITION_EXIT:
                    String exit ="Geofence EXIT "  + triggeringGeofences.toString();
                    break;

                case Geofence.GEOFENCE_TRANSITION_DWELL:
                    String dwell ="Geofence DWELL "  + triggeringGeofences.toString();


                    // While a geofence dialog is flagged as shown, this dwell produces no prompt,
                    // and the check at the end of the case may then clear the flag.
                    if(!GeofenceDialogListener.isDialogShown()){
                        // With no activity in the foreground the user is reached through a system
                        // notification; otherwise the in-app screen in the else branch is used.
                        if(!BaseActivity.hasCurrentActivity()){
                            // The notification is built inside these nested callbacks, so it is
                            // posted only when both the permission check and the config fetch
                            // report success.
                            GeofenceBusiness.checkNotificationAllowed(new  SingleResponseCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isConfirmed) {
                                    // Boolean.TRUE.equals treats a null answer as not allowed and
                                    // avoids an unboxing NullPointerException.
                                    if (Boolean.TRUE.equals(isConfirmed)) {
                                        RequestExecutor.getGlobalConfig(new  SingleResponseCallback<GlobalConfig>() {
                                            @Override
                                            public void onSuccess(GlobalConfig globalConfig) {
                                                // Without a config, or without its inner config, no
                                                // notification is posted; the title, texts and
                                                // action labels below all come from its
                                                // translations.
                                                if(globalConfig!=null && globalConfig.getConfig()!=null){
                                                    GAEvent.LocalNotificationsNotificationSend.send();
                                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(GeofenceTransitionsIntentService.this);
                                                    mBuilder.setContentTitle(globalConfig.translations.paymentsGeofencesNotifications.title)
                                                            .setDefaults(Notification.DEFAULT_ALL)
                                                            .setSmallIcon(R.drawable.status_bar_icon)
                                                            .setAutoCancel(true);

                                                    // The default tap target is the splash screen,
                                                    // opened with a DeepLinking extra that has no link
                                                    // type and the label geofence_open.
                                                    DeepLinking d = new DeepLinking(null, "geofence_open");
                                                    Intent notificationIntent = new Intent(GeofenceTransitionsIntentService.this, BaseActivity.getSplashScreenClass());
                                                    notificationIntent.putExtra("DeepLinking", d);
                                                    // Request codes 0, 1 and 2 keep the three
                                                    // PendingIntents apart, because Android treats
                                                    // intents that differ only in extras as the same;
                                                    // FLAG_UPDATE_CURRENT replaces the extras of an
                                                    // existing match.
                                                    PendingIntent intent = PendingIntent.getActivity(GeofenceTransitionsIntentService.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                    mBuilder.setContentIntent(intent);

                                                    //Lets see what features we have on and depending on this we change the message

                                                    List<Feature> features = globalConfig.getFeatures();
                                                    // Collects the configured feature enums and skips
                                                    // entries with a null feature, so the later checks
                                                    // are plain contains lookups.
                                                    List<FeatureEnum> featuresList = new ArrayList<>();
                                                    for(Feature feature: features ){
                                                        if(feature.getFeature()!=null){
                                                            featuresList.add(feature.getFeature());
                                                        }
                                                    }

                                                    // This starts as the plain subtitle; both branches
                                                    // fill its placeholder with the station's display
                                                    // name.
                                                    String  content = globalConfig.translations.paymentsGeofencesNotifications.subtitle;
                                                    // The request id of the first triggering geofence
                                                    // serves as the station id, which GeofenceIdUtils
                                                    // validates and turns into a display name.
                                                    String nameStation = triggeringGeofences.get(0).getRequestId();
                                                    // With MobilePaymentsChina enabled and a valid
                                                    // station id, the notification gains a pay action
                                                    // and uses subtitleMpp. With the feature off or an
                                                    // invalid id, it keeps the plain subtitle and has no
                                                    // pay action.
                                                    if(featuresList.contains(FeatureEnum.MobilePaymentsChina) && GeofenceIdUtils.isValidStationId(nameStation)){
                                                        // we  have mpp and a valid id
                                                        DeepLinking  deepLinkingfuag= new DeepLinking(DeepLinkType.FuagGeofenceNotification, "geofence_fuag");
                                                        Intent notificationIntentFuag = new Intent(GeofenceTransitionsIntentService.this, BaseActivity.getSplashScreenClass());
                                                        notificationIntentFuag.putExtra("DeepLinking", deepLinkingfuag);
                                                        // FLAG_ONE_SHOT makes the pay action's PendingIntent
                                                        // usable only once.
                                                        PendingIntent intentFuag= PendingIntent.getActivity(GeofenceTransitionsIntentService.this, 1, notificationIntentFuag, PendingIntent.FLAG_ONE_SHOT);
                                                        mBuilder.addAction(R.drawable.fuag_icon_uk, globalConfig.translations.paymentsGeofencesActions.payFuag, intentFuag);
                                                        content = globalConfig.translations.paymentsGeofencesNotifications.subtitleMpp;
                                                        content = StringUtils.format(content, GeofenceIdUtils.getStationName(nameStation));
                                                    }else{
                                                        //just normal geo

                                                        content = StringUtils.format(content, GeofenceIdUtils.getStationName(nameStation));
                                                    }

                                                    mBuilder.setContentText(content);
                                                    // The same text goes into BigTextStyle so the full
                                                    // message shows when the notification is expanded.
                                                    mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));

                                                    // Any one of SOL, SOL_NL or Frn adds an open-loyalty
                                                    // action, independent of the payment branch, so the
                                                    // notification ends up with no action, one action or
                                                    // two.
                                                    if(featuresList.contains(FeatureEnum.SOL) || featuresList.contains(FeatureEnum.SOL_NL) || featuresList.contains(FeatureEnum.Frn)){
                                                        DeepLinking  deepLinkingLoyalty= new DeepLinking(DeepLinkType.LoyaltyPanel, "geofence_loyalty");
                                                        Intent notificationIntentLoyalty = new Intent(GeofenceTransitionsIntentService.this, BaseActivity.getSplashScreenClass());
                                                        notificationIntentLoyalty.putExtra("DeepLinking", deepLinkingLoyalty);
                                                        PendingIntent intentLoyalty = PendingIntent.getActivity(GeofenceTransitionsIntentService.this, 2, notificationIntentLoyalty, PendingIntent.FLAG_UPDATE_CURRENT);
                                                        mBuilder.addAction(R.drawable.loyaltycard_icon, globalConfig.translations.paymentsGeofencesActions.openLoyalty, intentLoyalty);
                                                    }



                                                    // Records the send time in GeofenceDialogListener
                                                    // just before the notification is posted.
                                                    GeofenceDialogListener.setDialogShownTime(System.currentTimeMillis());
                                                    NotificationManager mNotificationManager =
                                                            (NotificationManager) getSystemService(GeofenceTransitionsIntentService.this.NOTIFICATION_SERVICE);
                                                    // Posting with the fixed id replaces any earlier
                                                    // geofence notification still shown.
                                                    mNotificationManager.notify(GEOFENCE_NOTIFICATION_ID, mBuilder.build());

                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }else{
                            // The in-app screen is launched only when isNotificationShown is true,
                            // and it receives the current screen's name and the first triggering
                            // station's name. A screen with no GAScreen entry passes an empty name.
                            if (GeofenceNotificationActivity.isNotificationShown()) {
                                // Maps the current activity's class to its analytics screen, which
                                // may be absent.
                                GAScreen screen = GAScreen.findScreen(BaseActivity.getCurrentActivity().getClass());
                                String className = screen == null ? "" : screen.name();
                                GeofenceNotificationActivity.launch(BaseActivity.getCurrentActivity(), className, GeofenceIdUtils.getStationName(triggeringGeofences.get(0).getRequestId()));
                            }
                        }

                    }
                    // This runs on every dwell. Example: the app is in the foreground and the flag
                    // is set, so the first dwell shows nothing and clears the flag, and the next
                    // dwell can prompt again.
                    if(BaseActivity.hasCurrentActivity() && GeofenceDialogListener.isDialogShown()){
                        GeofenceDialogListener.setDialogShown(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
