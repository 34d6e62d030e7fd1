/*
 * Fades a view to fully transparent and then calls the callback's populateReminderViews. The view
 * stays at alpha 0 afterwards.
 */
package com.cynovia.mgcommon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cynovia.mgcommon.animation.callback.ViewCallback;

/**
 * View fades that hand over to a callback.
 */
public class ViewAnimator {

    public static void fadeOutThen(View view, int duration, final ViewCallback callback) {
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only from the fade's end, with no null check on callback.
                callback.populateReminderViews();
            }
        }).start();
    }
}
