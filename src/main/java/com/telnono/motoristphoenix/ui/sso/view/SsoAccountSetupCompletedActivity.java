/*
 * Shows a confirmation screen after account setup, with the signed-in account's email filled into
 * the text, and returns RESULT_OK to the caller however the user leaves it.
 */
package com.telnono.motoristphoenix.ui.sso.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.ui.sso.viewholder.SetupCompletedViews;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class SsoAccountSetupCompletedActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Request code passed to startActivityForResult; callers match their onActivityResult against
     * it.
     */
    public static int setupRequestCode = 241;
    private SetupCompletedViews setupViews;

    public static void start(Activity context)
    {
        Intent intent = new Intent(context, SsoAccountSetupCompletedActivity.class);

        context.startActivityForResult(intent, setupRequestCode);
    }

    @Override protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_sso_setup_complete);

        setupViews = new SetupCompletedViews(this);
        setupViews.title.setText(T.ssoSetupCompleted.getTitle());

        // The localized text is a format string whose placeholder receives the profile email, so
        // the account and its profile must be available before this screen opens.
        setupViews.text
        .setText(StringUtils.format(T.ssoSetupCompleted.getText(), SsoData.getSsoAccount().getProfile().getEmail()));

        setupViews.button.setText(T.ssoSetupCompleted.getButton());

        setupViews.button.setOnClickListener(this);
        setupViews.closeButton.setOnClickListener(this);

    }

    /**
     * Both the main button and the close button go through onBackPressed so they share its result.
     */
    @Override public void onClick(final View v)
    {
        if (setupViews.button.getId() == v.getId())
        {
            onBackPressed();
        }
        else if (setupViews.closeButton.getId() == v.getId())
        {
            onBackPressed();
        }

    }

    @Override public void onBackPressed()
    {
        // Set before finishing so the system back key also reports success.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
