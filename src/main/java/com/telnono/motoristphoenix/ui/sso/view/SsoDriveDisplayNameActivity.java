/*
 * Lets the user choose whether their Drive display name is the full name or the first name plus
 * last initial, then stores the choice on the account and moves on to profile completion. The two
 * options act as a manually synchronized pair, and full name starts selected.
 */
package com.telnono.motoristphoenix.ui.sso.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.telnono.motoristphoenix.business.challenge.ProfileCompletionHelper;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.ui.sso.viewholder.DisplayNameViews;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class SsoDriveDisplayNameActivity extends BaseActionBarActivity implements View.OnClickListener
{

    private DisplayNameViews displayNameViews;


    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, SsoDriveDisplayNameActivity.class);
        activity.startActivity(intent);
    }

    @Override protected final int getLayoutResId()
    {
        return R.layout.activity_sso_drive_display_name;
    }

    @Override protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);

        setTitle(T.ssoDriveDisplayName.getTitle());

        displayNameViews = new DisplayNameViews(this);

        displayNameViews.description.setText(Html.fromHtml(T.ssoDriveDisplayName.getTextDescription()));
        displayNameViews.button.setText(T.ssoDriveDisplayName.getButton());
        displayNameViews.button.setOnClickListener(this);


        // Both options read from the SSO account profile, which must already be present.
        displayNameViews.fullNameOption.setText(SsoData.getSsoAccount().getProfile().getFullName());
        // First name Jane and last name Doe give "Jane D.". An empty last name gives just the
        // first name.
        String lastName = SsoData.getSsoAccount().getProfile().getLastName();
        displayNameViews.shortNameOption.setText(SsoData.getSsoAccount().getProfile().getFirstName() + (lastName == null || lastName.isEmpty() ? "" : " " + lastName.substring(0, 1) + "."));

        displayNameViews.fullNameOption.setOnClickListener(this);
        displayNameViews.shortNameOption.setOnClickListener(this);

        // Full name is the default, so pressing the button without touching either option stores
        // true.
        displayNameViews.fullNameOption.setChecked(true);

        // Shows the close icon in place of the usual back image.
        backButton.setImageResource(R.drawable.close_tapbar);
    }

    @Override public void onClick(final View v)
    {
        if (v.getId() == displayNameViews.button.getId())
        {
            // Stores a boolean: true for the full name, false for the short form; the displayed
            // text itself is not passed.
            SsoData.getSsoAccount().getDrive().setDisplayName(displayNameViews.fullNameOption.isChecked());
            ProfileCompletionHelper.start(this);
            // Finishes after starting the next step so this screen is not left on the back stack.
            finish();
        }
        else if (v.getId() == displayNameViews.fullNameOption.getId())
        {
            // Each option click sets both states explicitly, keeping exactly one option checked.
            displayNameViews.fullNameOption.setChecked(true);
            displayNameViews.shortNameOption.setChecked(false);
        }
        else if (v.getId() == displayNameViews.shortNameOption.getId())
        {
            displayNameViews.fullNameOption.setChecked(false);
            displayNameViews.shortNameOption.setChecked(true);
        }
    }
}
