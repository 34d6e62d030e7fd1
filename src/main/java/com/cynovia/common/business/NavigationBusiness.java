package com.cynovia.common.business;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.usertype.EuroCardActivity;

/**
 * Picks the screen that follows the user-profiling steps (user type, then Eurocard, then home).
 */
public class NavigationBusiness {

    /** After the user types: the Eurocard question while the user has no Eurocard id, else home. */
    public static void navigate(Activity activity, RobbinsAnonymousUser user) {
        if (user != null && user.getEuroCardId() == null) {
            EuroCardActivity.start(activity, false, null);
        } else {
            navigateToNext(activity, null);
        }
    }

    /** Opens the return (home) screen, passing the deep link on. */
    public static void navigateToNext(Activity activity, DeepLinking deepLinking) {
        Intent intent = new Intent(activity, BaseActivity.getReturnClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("DeepLinking", deepLinking);
        activity.startActivity(intent);
    }

    public static void openNextScreen(Activity activity, DeepLinking deepLinking) {
        navigateToNext(activity, deepLinking);
    }
}
