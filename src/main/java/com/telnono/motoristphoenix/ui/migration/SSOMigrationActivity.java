/*
 * Shows a migration screen whose texts come from T.ssoMigrationStart and passes every user action
 * to an SSOMigrationPresenter. Taps on close and continue go to exit and confirm, and any activity
 * result goes to onLoginResult with only its result code. Views are bound and filled in
 * onCreateBase before the presenter is built, and the presenter's skip is called straight after
 * that. Back presses send an analytics event before the default back handling runs.
 */
package com.telnono.motoristphoenix.ui.migration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;
import sso.migration.SSOMigrationPresenter;

public class SSOMigrationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private TextView continueButton;
    private TextView titleText;
    private TextView descriptionText;
    private SSOMigrationPresenter presenter;

    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.migration_close_button);
        titleText = (TextView) findViewById(R.id.migration_title_text);
        descriptionText = (TextView) findViewById(R.id.migration_description_text);
        continueButton = (TextView) findViewById(R.id.migration_continue_button);
    }

    private void setupViews() {
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        titleText.setText(T.ssoMigrationStart.textTitle);
        descriptionText.setText(T.ssoMigrationStart.textDescription);
        continueButton.setText(T.ssoMigrationStart.button);
    }

    /**
     * Launches the screen with no extras; the intent is built from the caller's base context,
     * while the launch itself goes through the activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity.getBaseContext(), SSOMigrationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.activity_migration);

        // Binding has to come before setupViews, which sets listeners and texts on the bound
        // fields and would hit null fields otherwise.
        bindViews();
        setupViews();

        // The presenter gets this activity and is created only after the views are bound and
        // filled; skip is then called on every run of onCreateBase.
        presenter = new SSOMigrationPresenter(this);
        presenter.skip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code and data are ignored, so the presenter decides from the result code alone.
        presenter.onLoginResult(resultCode);
    }

    @Override
    public void onBackPressed() {
        // The event is sent before super, so it is recorded before the default back handling runs.
        GAEvent.SSOMigrationPressExit.send();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through with no action.
        switch (v.getId()) {
            case R.id.migration_close_button:
                presenter.exit();
                break;
            case R.id.migration_continue_button:
                presenter.confirm();
                break;
        }
    }
}
