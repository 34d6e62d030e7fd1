/*
 * Binds the personal details fragment's form views from a source by resource id and wires its two
 * clickable views to the fragment's handlers. inject fills each view field and then attaches click
 * listeners. reset clears the same fields. The Finder's findRequiredView fails with the quoted
 * description when an id is missing, so the layout must contain every id used here.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class PersonalDetailsFrnFragment$$ViewInjector {
    /**
     * Each view is looked up by id and cast to the field's type, so a view of another type at that
     * id fails with ClassCastException. The target is final so that the anonymous listeners below
     * can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalDetailsFrnFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.first_name_frn_join, "field 'firstNameFloatLabel'");
        target.firstNameFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.last_name_frn_join, "field 'lastNameFloatLabel'");
        target.lastNameFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.email_frn_join, "field 'emailFloatLabel'");
        target.emailFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.email_confirm_frn_join, "field 'confirmEmailFloatLabel'");
        target.confirmEmailFloatLabel = (FormInputView) view;

        view = finder.findRequiredView(source, R.id.date_day, "field 'dateFloatLabel'");
        target.dateFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.mobile_frn_join, "field 'mobileFloatLabel'");
        target.mobileFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.zip_code_frn_join, "field 'zipCodeFloatLabel'");
        target.zipCodeFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.check_frn_conditions, "field 'checkBox'");
        target.checkBox = (CheckBox) view;
        // The description names both the field and the method because this view gets a click
        // listener as well as a field.
        view = finder.findRequiredView(source, R.id.terms_conditions, "field 'termConditions' and method 'onClickTermsConditions'");
        target.termConditions = (MGTextView) view;
        // The clicked view is ignored; every click forwards to the fragment's terms handler.
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0) {
                target.onClickTermsConditions();
            }
        });
        view = finder.findRequiredView(source, R.id.next_frn_join, "field 'nextButton' and method 'onClickNext'");
        target.nextButton = (PhoenixTextViewLoading) view;
        // Same forwarding pattern as above, here to the continue handler.
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0) {
                target.onClickNext();
            }
        });
    }

    /**
     * Nulls every field that inject set, so the fragment drops its view references. The click
     * listeners stay on the views themselves.
     */
    public static void reset(PersonalDetailsFrnFragment target) {
        target.firstNameFloatLabel = null;
        target.lastNameFloatLabel = null;
        target.emailFloatLabel = null;
        target.confirmEmailFloatLabel = null;
        target.dateFloatLabel = null;
        target.mobileFloatLabel = null;
        target.zipCodeFloatLabel = null;
        target.checkBox = null;
        target.termConditions = null;
        target.nextButton = null;
    }
}
