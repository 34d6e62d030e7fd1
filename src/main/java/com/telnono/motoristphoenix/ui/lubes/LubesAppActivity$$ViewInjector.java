/*
 * Binds the views of a LubesAppActivity from a source to its fields and wires one click handler,
 * then clears those fields on reset. inject looks up each id through the finder, casts the view to
 * the field's declared type and assigns it. The quoted description names the field or method, so a
 * failed required lookup reports which binding broke. reset nulls each field that inject assigns
 * but leaves the click listener on the get-the-app view.
 */
package com.telnono.motoristphoenix.ui.lubes;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LubesAppActivity$$ViewInjector {
    /**
     * The casts must match the widget types in the layout, or the assignment throws
     * ClassCastException at inject time.
     */
    public static void inject(ButterKnife.Finder finder, final LubesAppActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.migarage_app_image, "field \'appImage\'");
        target.appImage = (PhoenixImageView) view;
        view = finder.findRequiredView(source, R.id.migarage_app_image_text, "field \'appImageText\'");
        target.appImageText = (WebView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_content_1, "field \'miGarageContent1\'");
        target.miGarageContent1 = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_content_2, "field \'miGarageContent2\'");
        target.miGarageContent2 = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_content_3, "field \'miGarageContent3\'");
        target.miGarageContent3 = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_title_1, "field \'miGarageTitle1\'");
        target.miGarageTitle1 = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_title_2, "field \'miGarageTitle2\'");
        target.miGarageTitle2 = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_title_3, "field \'miGarageTitle3\'");
        target.miGarageTitle3 = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_button_1, "field \'miGarageButton1\'");
        target.miGarageButton1 = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.mi_garage_button_2, "field \'miGarageButton2\'");
        target.miGarageButton2 = (MGTextView) view;
        // This view is only looked up to attach the listener and is never stored, which is why
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.migarage_getapp, "method \'clickGetTheApp\'");
        // target is final so the anonymous listener can capture it, and each click is forwarded to
        // clickGetTheApp.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                target.clickGetTheApp();
            }
        });
    }

    /**
     * Mirrors the ten field assignments in inject one for one, so a field added there needs a
     * matching line here.
     */
    public static void reset(LubesAppActivity target) {
        target.appImage = null;
        target.appImageText = null;
        target.miGarageContent1 = null;
        target.miGarageContent2 = null;
        target.miGarageContent3 = null;
        target.miGarageTitle1 = null;
        target.miGarageTitle2 = null;
        target.miGarageTitle3 = null;
        target.miGarageButton1 = null;
        target.miGarageButton2 = null;
    }
}
