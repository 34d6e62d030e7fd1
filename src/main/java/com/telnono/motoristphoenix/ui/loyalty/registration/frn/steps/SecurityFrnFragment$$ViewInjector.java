/*
 * Binds the security-step fragment's seven view fields to views in its layout and wires two click
 * handlers, matching the @InjectView and @OnClick annotations on that fragment. inject must run
 * before the fragment uses any of those fields. reset clears them again so the fragment stops
 * holding the views.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class SecurityFrnFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps.SecurityFrnFragment target, Object source)
    {
        View view;
        // Each lookup asks the finder for a required view by id. The quoted text names the field,
        // and the method where there is one, for the finder's message when the view is missing.
        // The cast assumes the layout declares that view type.
        view = finder.findRequiredView(source, R.id.password_frn_security, "field 'passwordFloatLabel'");
        target.passwordFloatLabel = ((com.cynovia.common.ui.customviews.sso.FormInputView) (view));
        view = finder.findRequiredView(source, R.id.confirm_password_frn_security, "field 'confirmPasswordFloatLabel'");
        target.confirmPasswordFloatLabel = ((com.cynovia.common.ui.customviews.sso.FormInputView) (view));
        view = finder.findRequiredView(source, R.id.security_question, "field 'questionView'");
        target.questionView = ((android.widget.Spinner) (view));
        view = finder.findRequiredView(source, R.id.security_answer, "field 'answerFloatLabel'");
        target.answerFloatLabel = ((com.cynovia.common.ui.customviews.sso.FormInputView) (view));
        view = finder.findRequiredView(source, R.id.check_frn_promotional, "field 'checkBoxImage' and method 'onClickCheckConditions'");
        target.checkBoxImage = ((android.widget.ImageView) (view));
        // Clicks on the checkbox image call toggleCheckBox on the fragment captured as target.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v)
            {
                target.toggleCheckBox();
            }
        });
        view = finder.findRequiredView(source, R.id.promotional_emails, "field 'termsView'");
        target.termsView = ((com.cynovia.mgcommon.ui.customview.MGTextView) (view));
        view = finder.findRequiredView(source, R.id.continue_frn_security, "field 'continueButton' and method 'onClickNext'");
        target.continueButton = ((com.cynovia.common.ui.customviews.PhoenixTextViewLoading) (view));
        // Clicks on the continue button run the fragment's form submission.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v)
            {
                target.submit();
            }
        });
    }

    public static void reset(com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps.SecurityFrnFragment target)
    {
        // After nulling, all seven fields are unusable until inject runs again on a new view.
        target.passwordFloatLabel = null;
        target.confirmPasswordFloatLabel = null;
        target.questionView = null;
        target.answerFloatLabel = null;
        target.checkBoxImage = null;
        target.termsView = null;
        target.continueButton = null;
    }
}
