/*
 * Shows a full-screen message page whose texts, image, OK button label and colour, skip-button
 * visibility and OK action all come from an MpFillUpEmptyParameter carried in the launching
 * intent. start() packs the parameter and launches this activity for a result. onCreateBase reads
 * the parameter back, fills the views and routes both buttons to onClick. OK hands this activity
 * to the parameter's listener, and skip simply finishes. Screen tracking on resume and pause runs
 * only when WalletErrorMapper.isError reports no error for the parameter.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telnono.motoristphoenix.ui.ActivityTracker;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;

public class MpFillUpEmptyActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener {

    /**
     * Extends Serializable because the listener travels inside the serialized parameter extra.
     */
    public interface MpFillUpEmptyOnClickListener extends Serializable {
        void onClick(BaseActivity activity);
    }

    /**
     * The same key is used by start() to write the extra and by onCreateBase to read it back.
     */
    private static String parameterExtra = "parameter";

    private MGTextView emptyTitle;
    private MGTextView emptyText;
    private MGTextView emptyText2;
    private ImageView emptyImageView;
    private MGTextView skipButton;
    private MGTextView okButton;

    private MpFillUpEmptyParameter parameter;
    private MpFillUpEmptyOnClickListener buttonOnClickListener;

    public static void start(BaseActivity activity, MpFillUpEmptyParameter parameter) {
        Intent intent = new Intent(activity, MpFillUpEmptyActivity.class);
        intent.putExtra(parameterExtra, parameter);
        // The caller's onActivityResult sees this screen under request code 201.
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mobile_payment_empty;
    }



    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Expects launch through start(), which supplies the extra. The views below read the
        // parameter without a null check.
        parameter = (MpFillUpEmptyParameter) getIntent().getExtras().get(parameterExtra);
        if (parameter != null) {
            setTitles(parameter.getActivityTitle(), parameter.getActivitySubtitle());
        }
        // Hides the action-bar back button inherited from the base activity.
        backButton.setVisibility(View.GONE);
        this.emptyTitle = (MGTextView) findViewById(R.id.empty_title);
        this.emptyText = (MGTextView) findViewById(R.id.empty_text);
        this.emptyText2 = (MGTextView) findViewById(R.id.empty_text_2);
        this.emptyImageView = (ImageView) findViewById(R.id.empty_image_view);
        this.skipButton = (MGTextView) findViewById(R.id.skip);
        this.okButton = (MGTextView) findViewById(R.id.ok);

        emptyTitle.setText(parameter.getContentTitle());
        emptyText.setText(parameter.getContentSubtitle());
        // The second line is shown only for a non-null second subtitle; otherwise it keeps the
        // layout's default visibility.
        if (parameter.getContentSecondSubtitle() != null) {
            emptyText2.setVisibility(View.VISIBLE);
            emptyText2.setText(parameter.getContentSecondSubtitle());
        }
        // getImage returns a drawable resource id, which is 0 if the caller never set one.
        emptyImageView.setImageResource(parameter.getImage());

        // Button
        okButton.setText(parameter.getButtonText());
        okButton.setBackgroundColor(parameter.getButtonColor());
        // The skip button is shown only when the parameter's visible flag is true, and that flag
        // defaults to false.
        skipButton.setVisibility(parameter.isVisible() ? View.VISIBLE : View.GONE);

        buttonOnClickListener = parameter.getButtonOnClickListener();
        okButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);


    }
        @Override
    protected final void onResumeBase() {
        // A parameter that WalletErrorMapper flags as an error is not reported to ActivityTracker,
        // and onPauseBase applies the same test so resume and pause stay paired.
        if(WalletErrorMapper.isError(this.parameter) == false) {
            ActivityTracker.trackResume(getClass());
        }
        super.onResumeBase();
    }

    @Override
    protected final void onPauseBase() {
        if(WalletErrorMapper.isError(this.parameter) == false) {
            ActivityTracker.trackPause(getClass());
        }
        super.onPauseBase();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ok: {
                // setButtonOnClickListener can store null, in which case OK does nothing.
                if (buttonOnClickListener != null) {
                    buttonOnClickListener.onClick(this);
                }
            }
            break;
            case R.id.skip: {
                // Skip closes the screen without setting a result.
                finish();
                break;

            }
        }
    }

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {
        if (!backPressEnabled) {
        }
    }

}
