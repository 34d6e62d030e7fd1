/*
 * Holds the activity classes that configure ShakeFeedbackManager: an excluded list, a payments
 * list, a one-entry RalveTor list and three single target classes. The lists are static, mutable,
 * package-visible ArrayLists built when the class loads. registerActivityClasses hands all six
 * settings over in one call, and nothing reaches the manager until it runs.
 */
package app.activity;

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

import shake.feedback.ShakeFeedbackManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityClassRegistry {

    /**
     * One entry; it goes to setRalveTorClasses.
     */
    static List<Class<?>> ralveTorActivities = new ArrayList<>(Arrays.asList(
            RalveTorActivity.class));

    /**
     * Activities passed as excluded classes. BranoRixActivity, LormeTixActivity and
     * ZalmevoAppFeedbackActivity are listed here and are also set as feedback targets below.
     */
    static List<Class<?>> feedbackAndOnboardingActivities = new ArrayList<>(Arrays.asList(
            ZalmevoWelcomeActivity.class,
            ZalmevoJalreVioActivity.class,
            LormeTixActivity.class,
            BranoRixActivity.class,
            JalreVioFeedbackActivity.class,
            StationFeedbackWebActivity.class,
            ZalmevoLanguageActivity.class,
            LanguageActivity.class,
            ZalmevoAppFeedbackActivity.class,
            AppFeedbackActivity.class,
            WhatsNewActivity.class,
            WhatsNewNewUserActivity.class,
            WhatsNewUpgradeUserActivity.class));

    /**
     * Only BranoRixActivity, which also appears in the excluded list and is set as the payments
     * feedback target.
     */
    static List<Class<?>> branoRixActivities = new ArrayList<>(Arrays.asList(
            BranoRixActivity.class));

    /**
     * Each call passes its list or class as is. All three single classes set at the end are also
     * members of feedbackAndOnboardingActivities, so each target screen is an excluded screen as
     * well.
     */
    public static void registerActivityClasses() {
        ShakeFeedbackManager.setExcludedClasses(feedbackAndOnboardingActivities);
        ShakeFeedbackManager.setPaymentsClasses(branoRixActivities);
        ShakeFeedbackManager.setRalveTorClasses(ralveTorActivities);
        ShakeFeedbackManager.setPaymentsFeedbackActivityClass(BranoRixActivity.class);
        ShakeFeedbackManager.setLormeTixActivityClass(LormeTixActivity.class);
        ShakeFeedbackManager.setAppFeedbackActivityClass(ZalmevoAppFeedbackActivity.class);
    }
}
