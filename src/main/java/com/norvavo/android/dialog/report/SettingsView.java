/*
 * Settings page of the report dialog. It holds a checkbox bound to the upload-via-cellular
 * preference, the logged-in user, current and available version info with an update link, and
 * buttons for the tutorial, account switching and back. onFinishInflate finds the child views and
 * injects dependencies outside edit mode. attach, called by the dialog, then stores the dialog,
 * wires listeners and fills the views from preferences, auth storage, app info and the cached
 * identify response. A click either saves the preference, leaves this dialog for the tutorial or
 * login dialog, opens the update link, or steps the dialog back.
 */
package com.norvavo.android.dialog.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.model.Update;
import com.norvavo.android.ui.util.PreferencesStore;
import com.norvavo.android.util.Network;

import javax.inject.Inject;

public class SettingsView
        extends LinearLayout
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    View accountsView;

    @Inject
    ApiResponseCache apiResponseCache;

    @Inject
    AppInfo appInfo;

    View backButton;

    @Inject
    AuthStorage authStorage;

    @Inject
    Configuration configuration;

    TextView loggedAsView;

    @Inject
    PreferencesStore preferencesStore;

    ReportDialog reportDialog;

    @Inject
    TutorialDialog tutorialDialog;

    View tutorialView;

    TextView updateAvailableVersionView;

    View updateBarView;

    TextView updateCurrentVersionView;

    View updateView;

    CheckBox wifiCheckBox;

    View wifiView;

    public SettingsView( final Context context, final AttributeSet attrs )
    {
        super( context, attrs );
    }

    /**
     * Needs onFinishInflate to have run first, since attachListeners uses the views found there;
     * listeners are attached even in edit mode.
     */
    public void attach( final ReportDialog reportDialog )
    {
        this.reportDialog = reportDialog;
        attachListeners();
        if ( !isInEditMode() )
        {
            // Listeners are already attached, so if this changes the checked state,
            // onCheckedChanged writes the same stored value back.
            wifiCheckBox.setChecked( preferencesStore.uploadViaCellular() );

            String username = authStorage.getUsername();

            if ( TextUtils.isEmpty( username ) )
            {
                // With no stored username, the anonymous address is shown instead.
                username = "anonymous@sdk.example";
            }

            loggedAsView.setText( username );

            updateCurrentVersion();
            final Update update = apiResponseCache.getIdentifyResponse().getBootstrap().getUpdate();
            // Without an update, both the update row and its bar are hidden, and the available
            // version text is left unset.
            if ( update.hasUpdate() )
            {
                updateAvailableVersion( update );
            }
            else
            {
                updateView.setVisibility( View.GONE );
                updateBarView.setVisibility( View.GONE );
            }
        }
    }

    void attachListeners()
    {
        wifiCheckBox.setOnCheckedChangeListener( this );
        updateView.setOnClickListener( this );
        accountsView.setOnClickListener( this );
        tutorialView.setOnClickListener( this );
        wifiView.setOnClickListener( this );
        backButton.setOnClickListener( this );
    }

    @Override
    public void onCheckedChanged( final CompoundButton compoundButton, final boolean checked )
    {
        // Checked stores true for uploadViaCellular, and unchecked stores false.
        preferencesStore.setUploadViaCellular( checked );
    }

    @Override
    public void onClick( final View view )
    {
        final int id = view.getId();

        if ( id == R.id.applause_report_settings_show_tutorial )
        {
            reportDialog.dismiss();
            tutorialDialog.show();
        }
        else if ( id == R.id.applause_report_settings_switch_accounts )
        {
            reportDialog.dismiss();

            DaggerInjector.get().getLoginDialogWrapper().show( apiResponseCache.getIdentifyResponse() );
        }
        else if ( id == R.id.applause_report_settings_wifi )
        {
            // Tapping the whole row toggles the checkbox, which then saves the preference through
            // onCheckedChanged.
            wifiCheckBox.setChecked( !wifiCheckBox.isChecked() );
        }
        else if ( id == R.id.applause_report_settings_update )
        {
            final Intent intent = new Intent( Intent.ACTION_VIEW, Network.getUri( apiResponseCache.getIdentifyResponse().getBootstrap().getUpdate().link ) );

            // Starting an activity from a context that is not an activity needs NEW_TASK, and the
            // injected context is used here.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            DaggerInjector.get().getContext().startActivity( intent );
        }
        else if ( id == R.id.applause_report_settings_back )
        {
            // Back goes through the dialog's cancel handling, which shows the previous page while
            // settings is displayed.
            reportDialog.onCancelled();
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        loggedAsView = ( TextView ) findViewById( R.id.applause_report_settings_login_user );
        updateView = findViewById( R.id.applause_report_settings_update );
        updateBarView = findViewById( R.id.applause_report_settings_update_bar );
        updateCurrentVersionView = ( TextView ) findViewById( R.id.applause_report_settings_current_version );
        updateAvailableVersionView = ( TextView ) findViewById( R.id.applause_report_settings_available_version );
        backButton = findViewById( R.id.applause_report_settings_back );

        accountsView = findViewById( R.id.applause_report_settings_switch_accounts );
        tutorialView = findViewById( R.id.applause_report_settings_show_tutorial );
        wifiView = findViewById( R.id.applause_report_settings_wifi );
        wifiCheckBox = ( CheckBox ) findViewById( R.id.applause_report_settings_checkbox );

        if ( !isInEditMode() )
        {
            // Injection happens here, before attach, because attach reads the injected stores
            // outside edit mode.
            DaggerInjector.get().inject( this );
        }
    }

    void updateAvailableVersion( final Update update )
    {
        final String version = update.version.getName();
        final int versionCode = update.version.getNumber();

        // The resource is formatted with the version name and then the number, e.g. name 2.1 and
        // number 21.
        final String text = getContext().getString( R.string.applause_settings_available_version, version, versionCode );
        updateAvailableVersionView.setText( text );
    }

    void updateCurrentVersion()
    {
        final String version = appInfo.getVersion().getName();
        final int versionCode = appInfo.getVersion().getNumber();

        // Uses the same format as the available version, filled from the running app's version in
        // AppInfo.
        final String text = getContext().getString( R.string.applause_settings_current_version, version, versionCode );
        updateCurrentVersionView.setText( text );
    }
}
