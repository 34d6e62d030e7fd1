/*
 * Shows a challenge's terms and conditions, passed in as HTML text. start stores the string in the
 * intent under a fixed key. onCreateBase reads it back from that same key, renders it with
 * Html.fromHtml and places it in the text view under the terms title.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengeInformationTermsAndConditionsActivity extends BaseActionBarActivity {

    /**
     * Launch activity
     *
     * @param context Context to launch activity
     * @param textHtml Text html to show
     */
    public static void start(Context context, String textHtml) {
        // Started without asking for a result, so nothing is returned to the details screen.
        Intent intent = new Intent(context, ChallengeInformationTermsAndConditionsActivity.class);
        intent.putExtra("textHtmlArgs", textHtml);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        //Action bar
        setTitle(T.driveChallengeDetails.termsAndConditionsTitle);

        //Challenge info
        TextView termsAndConditionsTextView = (TextView) findViewById(R.id.challenges_terms_conditions_text);
        // The key must match the one written in start. Without that extra, textHtml is null here.
        String textHtml = getIntent().getStringExtra("textHtmlArgs");
        termsAndConditionsTextView.setText(Html.fromHtml(textHtml));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_challenge_info_terms_conditions;
    }
}
