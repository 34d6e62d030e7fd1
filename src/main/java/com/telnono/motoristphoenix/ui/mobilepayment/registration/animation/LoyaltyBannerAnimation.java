/*
 * Slides a view vertically between one banner height above its place and its place, downward when
 * showing and upward when hiding. It stays visible while either slide runs and is set to GONE only
 * when a hide ends.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the loyalty banner down into view, or back up out of it; the banner is visible only
 * while it is shown.
 */
public class LoyaltyBannerAnimation extends Animation {

    private static final long DURATION_MILLIS = 300;

    private final View banner;
    private final boolean show;

    public LoyaltyBannerAnimation(Context context, View banner, boolean show) {
        this.banner = banner;
        this.show = show;
        setDuration(DURATION_MILLIS);
        setFillAfter(true);
        // Made visible up front so that a hidden banner can be drawn while it slides in.
        banner.setVisibility(View.VISIBLE);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!LoyaltyBannerAnimation.this.show) {
                    LoyaltyBannerAnimation.this.banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float shown = show ? interpolatedTime : 1 - interpolatedTime;
        // The offset is the part not yet shown times the height. When showing at interpolatedTime
        // 0.25, shown is 0.25 and the banner is moved up 0.75 of its height. When hiding at 0.25,
        // shown is 0.75 and it is moved up 0.25 of its height.
        t.getMatrix().setTranslate(0, -(1 - shown) * banner.getHeight());
    }
}
