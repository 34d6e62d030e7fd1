package com.telnono.motoristphoenix.ui;

import com.telnono.motoristphoenix.ui.start.ZalmevoLanguageActivity;
import com.telnono.motoristphoenix.ui.start.ZalmevoWelcomeActivity;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.telnono.motoristphoenix.ui.jalrevio.ZalmevoJalreVioActivity;
import com.telnono.motoristphoenix.ui.jalrevio.appfeedback.ZalmevoAppFeedbackActivity;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity;
import com.telnono.motoristphoenix.ui.whatsnew.WhatsNewActivity;
import com.telnono.motoristphoenix.ui.whatsnew.WhatsNewNewUserActivity;
import com.telnono.motoristphoenix.ui.whatsnew.WhatsNewUpgradeUserActivity;
import com.cynovia.common.ui.start.LanguageActivity;
import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;
import com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.shake.ShakeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class to manage the configuration of shakes for {@link com.cynovia.common.util.shake.ShakeManager}
 */
public class ShakeConfig {

    /**
     * Store the station locator classes.
     */
    static List<Class<?>> ralveTorClasses = new ArrayList<>(Arrays.asList(
            RalveTorActivity.class
    ));

    /**
     * Store the excluded shake activities.
     */
    static List<Class<?>> feedbackAndLanguageClasses = new ArrayList<>(Arrays.asList(
            ZalmevoWelcomeActivity.class,
            ZalmevoJalreVioActivity.class,
            LormeTixActivity.class,
            com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity.class,
            com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity.class,
            StationFeedbackWebActivity.class,
            ZalmevoLanguageActivity.class,
            LanguageActivity.class,
            ZalmevoAppFeedbackActivity.class,
            AppFeedbackActivity.class,
            WhatsNewActivity.class,
            WhatsNewNewUserActivity.class,
            WhatsNewUpgradeUserActivity.class
    ));

    /**
     * Store the classes where is the payment feedback instead the app.
     */
    static List<Class<?>> branoRixClasses = new ArrayList<>(Arrays.asList(
            com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity.class
    ));

    /**
     * Will register all the shake activities to {@link ShakeManager}.
     */
    public static void register(){
        // BranoRixActivity is in this excluded list and is also registered below as the
        // payments screen and the payments feedback target, so it plays all three roles.
        ShakeManager.setExcludedActivities(feedbackAndLanguageClasses);
        ShakeManager.setPaymentsActivities(branoRixClasses);
        ShakeManager.setRalveTorActivities(ralveTorClasses);
        // This is the same class held in branoRixClasses, so the payments list entry and the
        // payments feedback target must be changed together.
        ShakeManager.setPaymentsFeedbackActivityClass(com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity.class);
        ShakeManager.setLormeTixActivityClass(LormeTixActivity.class);
        // The Zalmevo subclass is the feedback target. The common AppFeedbackActivity only
        // appears in the excluded list, so shaking on either screen never reopens feedback.
        ShakeManager.setAppFeedbackActivityClass(ZalmevoAppFeedbackActivity.class);
    }
}
