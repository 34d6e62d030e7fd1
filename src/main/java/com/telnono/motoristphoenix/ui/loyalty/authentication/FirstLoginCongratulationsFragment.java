/*
 * Inflates the first-login congratulations layout, binds its views through ButterKnife, and fills
 * them from localized templates. The title uses the signed-in user's names, the body uses the
 * welcome points, and the button uses its own label.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Greets the signed-in loyalty user and shows their welcome points. ZalmevoConfig.solUser must be
 * non-null when the view is created, or the name lookups throw a NullPointerException.
 */
public class FirstLoginCongratulationsFragment extends BaseFragment
{
    @InjectView(R.id.congratulations_title)
    protected MGTextView titleView;
    @InjectView(R.id.congratulations_text)
    protected MGTextView textView;
    @InjectView(R.id.continue_button)
    protected PhoenixTextViewLoading buttonContinue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A null parent means the root's XML layout params are not resolved against the container.
        View rootView = inflater.inflate(R.layout.fragment_first_login_congratulations, null);
        // Injection must come before the setText calls below, because until then the annotated
        // fields are null.
        ButterKnife.inject(this, rootView);

        String titleText = T.solSetupPassword.topTitle;
        // First and family names are joined with no separator, so "Ann" and "Lee" format as
        // "AnnLee".
        titleView.setText(StringUtils.format(titleText, ZalmevoConfig.solUser.getFirstName() + ZalmevoConfig.solUser.getFamilyName()));
        titleView.setText(StringUtils.format(titleText, ZalmevoConfig.solUser.getFirstName() + ZalmevoConfig.solUser.getFamilyName()));

        String welcomeText = T.solSetupPassword.textLoginSucces;

        // Null welcome points are shown as "0" instead of passing null into the template.
        welcomeText = StringUtils.format(welcomeText, ZalmevoConfig.solUser.getWelcomePoints() != null ? ZalmevoConfig.solUser.getWelcomePoints() : "0");
        textView.setText(welcomeText);

        buttonContinue.setText(T.solSetupPassword.buttonContinue);
        return rootView;
    }
}
