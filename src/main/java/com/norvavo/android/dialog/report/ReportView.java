/*
 * Offers the report menu: report a bug, send feedback, or open settings. onFinishInflate finds the
 * child views. attach, called by the dialog after show, makes this view their click listener,
 * injects dependencies, and sets visibility from the cached identify response and the
 * configuration. Bug and feedback clicks dismiss the dialog before handing off to the report
 * interface.
 */
package com.norvavo.android.dialog.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvavo.android.R;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.model.Update;
import com.norvavo.android.report.ReportInterface;

import javax.inject.Inject;

public class ReportView
        extends RelativeLayout
        implements View.OnClickListener
{
    @Inject
    ApiResponseCache apiResponseCache;

    View bugView;

    @Inject
    Configuration configuration;

    View feedbackView;

    ReportDialog reportDialog;

    @Inject
    ReportInterface reportInterface;

    View settingsView;

    View updateAvailableView;

    public ReportView( final Context context, final AttributeSet attrs )
    {
        super( context, attrs );
    }

    public void attach( final ReportDialog reportDialog )
    {
        this.reportDialog = reportDialog;

        bugView.setOnClickListener( this );
        feedbackView.setOnClickListener( this );
        settingsView.setOnClickListener( this );
        // In edit mode nothing is injected and both visibilities stay as inflated; the click
        // listeners are still set.
        if ( !isInEditMode() )
        {
            DaggerInjector.get().inject( this );
            final Update update = apiResponseCache.getIdentifyResponse().getBootstrap().getUpdate();
            updateAvailableView.setVisibility( update.hasUpdate() ? View.VISIBLE : View.GONE );

            // Feedback is hidden whenever the configuration's withUTest flag is set.
            feedbackView.setVisibility( configuration.withUTest ? View.GONE : View.VISIBLE );
        }
    }

    @Override
    public void onClick( final View view )
    {
        final int id = view.getId();

        if ( id == R.id.applause_report_action_settings )
        {
            reportDialog.showSettings();
        }
        else if ( id == R.id.applause_report_dialog_bug )
        {
            reportDialog.dismiss();
            // The bug object from the injector is initialised before reportBug is called.
            DaggerInjector.get().getBug().init();
            reportInterface.reportBug();
        }
        else if ( id == R.id.applause_report_dialog_feedback )
        {
            reportDialog.dismiss();
            reportInterface.reportFeedback();
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        bugView = findViewById( R.id.applause_report_dialog_bug );
        feedbackView = findViewById( R.id.applause_report_dialog_feedback );
        settingsView = findViewById( R.id.applause_report_action_settings );
        updateAvailableView = findViewById( R.id.applause_report_action_update_available );
    }
}
