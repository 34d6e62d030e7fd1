/*
 * Shows a screen whose texts, optional image and button labels come from an
 * SsoServiceAccessParameter passed in the intent, and hands decisions to
 * SsoServiceAccessPresenter. onCreateBase fills the views, wires the listeners and then calls
 * presenter.begin(). The presenter can then change the screen through the public show, hide and
 * setButtonText methods. Clicks, back presses and activity results are forwarded to the presenter.
 * The action button may first ask the user through a dialog with two buttons.
 */
package com.telnono.motoristphoenix.ui.sso.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.ui.sso.holder.SsoServiceAccessViews;
import com.telnono.motoristphoenix.ui.sso.presenter.SsoServiceAccessPresenter;
import com.telnono.motoristphoenix.ui.sso.util.SsoHtmlWidgetFlow;
import com.telnono.motoristphoenix.ui.sso.util.SsoServiceAccessParameter;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.CustomFragmentClickListener;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Service access activity.
 *
 */
public class SsoServiceAccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views controller handler.
     */
    private SsoServiceAccessViews views;

    /**
     * Template parameter container.
     */
    private SsoServiceAccessParameter parameter;

    /**
     * The logic presenter.
     */
    SsoServiceAccessPresenter presenter;

    /**
     * Start the activity.
     *
     * @param context   The context.
     * @param parameter The parameter.
     */
    public static void start(Activity context, SsoServiceAccessParameter parameter) {
        Intent activity = new Intent(context, SsoServiceAccessActivity.class);
        // onCreateBase reads the extra back under the same key, so the two keys must match.
        activity.putExtra("parameter", parameter);
        context.startActivity(activity);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_sso_service_access);
        // Requires the extra written by start(); with no extras, getExtras() returns null.
        parameter = (SsoServiceAccessParameter) getIntent().getExtras().getSerializable("parameter");
        views = new SsoServiceAccessViews(this);
        presenter = new SsoServiceAccessPresenter(this, parameter.getButtonAction(), parameter);
        views.titleText.setText(parameter.getTitle());
        views.textTop.setText(parameter.getTextTop());
        views.textBottom.setText(parameter.getTextBottom());
        views.readMoreButton.setText(T.ssoMigrationStart.getTextReadMore());
        // The action button starts idle, and showButtonLoading switches its animation on.
        views.actionButton.stopLoadingAnimation();
        // A value of 0 or less leaves the image view untouched.
        if (parameter.getImageResource() > 0) {
            views.imageView.setImageResource(parameter.getImageResource());
        }
        views.skipButton.setOnClickListener(this);
        views.actionButton.setOnClickListener(this);

        //finally perform the action begin
        presenter.begin();
    }

    /**
     * Show the read more button.
     */
    public final void showReadMoreOnly() {
        // The read-more listener is attached only here or in showReadMoreAndSkip, so the button
        // reacts only after one of them has been called.
        views.readMoreButton.setOnClickListener(this);
        views.readMoreButton.setVisibility(View.VISIBLE);
        views.skipButton.setVisibility(View.GONE);
    }

    /**
     * Showing read more and skip.
     */
    public final void showReadMoreAndSkip() {
        views.readMoreButton.setOnClickListener(this);
        views.readMoreButton.setVisibility(View.VISIBLE);
        views.skipButton.setVisibility(View.VISIBLE);
    }

    public final void setButtonTextLoggedIn() {
        views.actionButton.setText(parameter.getTextButtonLoggedIn());
    }

    public final void setButtonTextLoggedOut() {
        views.actionButton.setText(parameter.getTextButtonLoggedOut());
    }

    public final void setButtonText() {
        views.actionButton.setText(parameter.getTextButton());
    }

    public final void hideSkipButton() {
        views.skipButton.setVisibility(View.GONE);
    }

    public final void showSkipButton() {
        views.skipButton.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == views.skipButton.getId()) {
            // Skip goes through the same presenter path as the hardware back key.
            onBackPressed();
        } else if (v.getId() == views.actionButton.getId()) {
            // A non-null popup title makes the user choose first in a dialog that can't be
            // cancelled. The first button continues the normal action. The second opens the
            // REGISTRATION_LOGIN HTML widget flow and closes this screen.
            if (parameter.getPopupTitle() != null) {
                new CustomDialogBuilder(this).setTitle(parameter.getPopupTitle()).setButtonTexts(parameter.getPopupOldAccountButton(), parameter.getPopupAttachNewButton()).setCancelable(false).setListener(new CustomFragmentClickListener() {
                    @Override
                    public void onFirstButton() {
                        presenter.onActionButtonClicked();
                    }

                    @Override
                    public void onSecondButton() {
                        SsoHtmlWidgetActivity.start(SsoServiceAccessActivity.this, SsoHtmlWidgetFlow.REGISTRATION_LOGIN);
                        finish();
                    }
                }).show();
            } else {
                presenter.onActionButtonClicked();
            }
        } else if (v.getId() == views.readMoreButton.getId()) {
            presenter.onReadMoreClicked();
        }
    }

    public final void showButtonLoading() {
        views.actionButton.startLoadingAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result codes reach the presenter; the returned Intent is not used
        // and super is not called.
        presenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so whether back closes the screen depends on the
        // presenter.
        presenter.onBackPressed();
    }
}
