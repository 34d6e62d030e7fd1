/*
 * Binds the get-password form's views onto an AbstractGetPasswordActivity and routes the register
 * button's clicks to the activity's validation method. inject finds each view by id, casts it to
 * the field's type and stores it, and reset nulls the same fields again.
 */
package com.telnono.motoristphoenix.ui.loyalty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class AbstractGetPasswordActivity$$ViewInjector
{
    /**
     * Each findRequiredView call fails with its description if the id is missing from source, so
     * the layout must contain all ten ids.
     */
    public static void inject (ButterKnife.Finder finder, final AbstractGetPasswordActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.registration_form_label, "field \'stepLabel\'");
        target.stepLabel = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.registration_divider_line, "field \'dividerLine\'");
        target.dividerLine = view;
        view = finder.findRequiredView(source, R.id.get_password_advice_text, "field \'registerAdviceText\'");
        target.registerAdviceText = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.card_prefix, "field \'cardPrefixTextView\'");
        target.cardPrefixTextView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.card_number, "field \'cardNumberFloatLabel\'");
        target.cardNumberFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.register_button, "field \'registerButton\' and method \'onClickRegister\'");
        target.registerButton = (PhoenixTextViewLoading) view;
        // This button is the form's only wired action; every submission goes through
        // onClickRegister's validation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                target.onClickRegister();
            }
        });
        view = finder.findRequiredView(source, R.id.email_edit, "field \'emailFloatLabel\'");
        target.emailFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.confirm_email_edit, "field \'confirmEmailFloatLabel\'");
        target.confirmEmailFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.date_day, "field \'dateFloatLabel\'");
        target.dateFloatLabel = (FormInputView) view;
        view = finder.findRequiredView(source, R.id.get_password_sequrity_questions_container, "field \'securityQContainer\'");
        target.securityQContainer = (ViewGroup) view;
    }

    /**
     * Clears only the field references; the button's click listener remains set on the view.
     */
    public static void reset (AbstractGetPasswordActivity target)
    {
        target.stepLabel = null;
        target.dividerLine = null;
        target.registerAdviceText = null;
        target.cardPrefixTextView = null;
        target.cardNumberFloatLabel = null;
        target.registerButton = null;
        target.emailFloatLabel = null;
        target.confirmEmailFloatLabel = null;
        target.dateFloatLabel = null;
        target.securityQContainer = null;
    }
}
