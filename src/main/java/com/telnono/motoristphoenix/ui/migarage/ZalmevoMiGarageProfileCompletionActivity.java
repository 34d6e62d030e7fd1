/*
 * Provides the profile completion screen for the Zalmevo app. It hides the offers checkbox and
 * legal terms from the shared form and turns the header text into an on/off toggle for showing
 * personal details. The toggle starts selected, flips on click, and its state goes into the saved
 * account and the continue analytics event.
 */
package com.telnono.motoristphoenix.ui.migarage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.business.challenge.ProfileCompletionHelper;
import com.cynovia.common.T;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.ui.sociallogin.MiGarageProfileCompletionActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class ZalmevoMiGarageProfileCompletionActivity extends MiGarageProfileCompletionActivity {

    @Override
    protected final void onCreateBase(Bundle params) {
        super.onCreateBase(params);

        // Hides the offers and legal-terms parts of the shared form; nothing in this class shows
        // them again.
        offersCheckText.setVisibility(View.GONE);
        legalTermsContainer.setVisibility(View.GONE);

        headerText.setVisibility(View.VISIBLE);
        headerText.setText(T.driveSettings.showPersonalDetails);
        // The toggle starts selected, so the profile is shown unless the user turns it off.
        headerText.setSelected(true);
        headerText.setOnClickListener(this);
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ZalmevoMiGarageProfileCompletionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onProfileCompleted() {
        ProfileCompletionHelper.start(this);
        // Finishes after starting the next step so this screen is not left behind in the back
        // stack.
        finish();
    }

    @Override
    protected final RobbinsAccount buildAccountFromForm() {
        RobbinsAccount acc = super.buildAccountFromForm();
        // Copies the header toggle into the account that the base form builds, so the saved
        // profile follows the user's choice.
        acc.setDisplayProfile(headerText.isSelected());

        return acc;
    }

    @Override
    public void onClick(View v) {
        // A click on the display_personal_details_text view flips headerText's selected state;
        // every other click goes to the base handler.
        if (v.getId() == R.id.display_personal_details_text) {
            boolean isSelected = !headerText.isSelected();
            headerText.setSelected(isSelected);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected final void onProfileSubmitted() {
        // Sends whether the personal-details toggle is on when the profile is submitted.
        GAEvent.ShelldriveLoginProfileContinue.send(headerText.isSelected());
    }

    @Override
    protected final void onAddPhotoRequested() {
        GAEvent.ShelldriveLoginChangeAvatar.send();
    }
}
