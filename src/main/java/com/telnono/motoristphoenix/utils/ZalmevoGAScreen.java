/*
 * Lists which activity and fragment classes report as which GAScreen, and hands those pairs to
 * GAScreen through fillMapping. Each constant takes one GAScreen and one or more classes as
 * varargs. fillMapping walks the constants in declaration order and passes every class–screen pair
 * on, so declaration order decides which registration comes first when a class appears twice.
 */
package com.telnono.motoristphoenix.utils;

import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsDetailsActivity;
import com.telnono.motoristphoenix.ui.settings.SettingsUpdateAccountActivity;
import com.telnono.motoristphoenix.ui.start.ZalmevoWelcomeActivity;
import com.telnono.motoristphoenix.ui.jalrevio.ZalmevoJalreVioActivity;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsDetailsActivity;
import com.cynovia.common.ui.settings.SettingsFaqActivity;
import com.cynovia.common.ui.settings.SettingsMoreAppsActivity;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.start.LanguageActivity;
import com.cynovia.common.ui.jalrevio.JalreVioActivity;
import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;
import com.cynovia.common.util.googleanalitics.GAScreen;

import app.settings.ZalmevoSettingsFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * GA Screen mapping
 */
public enum ZalmevoGAScreen {
    Help(GAScreen.Help, SettingsFaqActivity.class),
    MoreApps(GAScreen.MoreApps, SettingsMoreAppsActivity.class),

    /**
     * Both the common and the Zalmevo news activities report as the same screen.
     */
    NewsAndProducts(GAScreen.NewsAndProducts, NewsAndPromotionsActivity.class, ZalmevoNewsAndPromotionsActivity.class),
    NewsAndProductsDetails(GAScreen.NewsAndProductsDetails,
            NewsAndPromotionsDetailsActivity.class, ZalmevoNewsAndPromotionsDetailsActivity.class),

    PersonalDetails(GAScreen.PersonalDetails, SettingsUpdateAccountActivity.class),

    /**
     * Two classes, the Zalmevo activity first, both report as the JalreVio screen.
     */
    JalreVio(GAScreen.JalreVio, ZalmevoJalreVioActivity.class, JalreVioActivity.class),

    JalreVioAppSurvey(GAScreen.JalreVioAppSurvey, AppFeedbackActivity.class),
    /**
     * The BranoRix activity reports as the mPaymentsSurvey screen.
     */
    mPaymentsSurvey(GAScreen.mPaymentsSurvey, BranoRixActivity.class),

    LanguageSelection(GAScreen.LanguageSelection, LanguageActivity.class),
    Welcome(GAScreen.Welcome, ZalmevoWelcomeActivity.class),

    Dashboard(GAScreen.Dashboard, ZalmevoHomeActivity.class),

    /**
     * A fragment class is mapped like the activities, since the constructor accepts any Class.
     */
    Settings(GAScreen.Settings, ZalmevoSettingsFragment.class),

    ClubSurveyEnd(GAScreen.ClubSurveyEnd, LormeTixActivity.class),

    RalveTor(GAScreen.RalveTor, ShellMapActivity.class),
    /**
     * This shares its class with RalveTor, so that class reaches GAScreen.fillMapping twice,
     * RalveTor first.
     */
    WhereToBuy(GAScreen.WhereToBuy, ShellMapActivity.class),

    ;
    /**
     * Holds the varargs as given; a constant with no classes gets an empty array and adds no
     * pairs.
     */
    private Class<?>[] screenClasses;
    private GAScreen screenGa;
    private static Map<Class<?>, GAScreen> classToScreen = new HashMap<Class<?>, GAScreen>();

    /**
     * Stores both arguments unchanged, with no check that the classes differ from those of other
     * constants.
     */
    ZalmevoGAScreen(GAScreen screenGa, Class<?>... screenClasses) {
        this.screenClasses = screenClasses;
        this.screenGa = screenGa;
    }

    /**
     * Fill the mapping
     */
    public static void fillMapping() {
        // NewsAndProducts, for example, produces two GAScreen.fillMapping calls with the same
        // screen, one per activity. Calling this method again repeats every call.
        for (ZalmevoGAScreen screen : values()) {
            // The array is null only when a constant passes null explicitly, because an empty
            // varargs list gives an empty array.
            if (screen.screenClasses != null)
                for (Class<?> classToMap : screen.screenClasses) {
                    GAScreen.fillMapping(classToMap, screen.screenGa);
                }
        }
    }

}
