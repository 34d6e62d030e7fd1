/*
 * Binds the FAQ video header's thumbnail image and play icon into a Holder. inject looks up each
 * required view by id in source and assigns it to its field, and reset sets both fields back to
 * null.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineAboutFaqActivity$Holder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SmartOnlineAboutFaqActivity.Holder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.faq_video_image, "field 'faqImage'");
        target.faqImage = (PhoenixImageView) view;
        view = finder.findRequiredView(source, R.id.faq_play_icon_view, "field 'faqPlayIcon'");
        target.faqPlayIcon = (ImageView) view;
    }

    public static void reset(SmartOnlineAboutFaqActivity.Holder target) {
        target.faqImage = null;
        target.faqPlayIcon = null;
    }
}
