/*
 * Hosts the report page and the settings page in a view animator, with zero horizontal and
 * vertical margin. Show binds the three views and attaches both pages to this dialog so their
 * clicks can call back into it. The index of the displayed page is saved and restored. A cancel
 * steps back a page before it ever dismisses.
 */
package com.norvavo.android.dialog.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.ViewAnimator;

import com.norvavo.android.R;
import com.norvavo.android.dialog.ApplauseDialog;

@SuppressLint( "ViewConstructor" )
public class ReportDialog
        extends ApplauseDialog
{
    public static final String DISPLAYED_CHILD = "DISPLAYED_CHILD";

    ReportView reportView;

    SettingsView settingsView;

    ViewAnimator viewAnimator;

    public ReportDialog( final Context context )
    {
        super( context, R.layout.applause_report_container );
    }

    void attachChildren()
    {
        reportView.attach( this );
        settingsView.attach( this );
        // The first page appears without animation; showSettings turns animation on before it
        // moves forward.
        viewAnimator.setAnimateFirstView( false );
    }

    @Override
    protected int getHorizontalMargin()
    {
        return 0;
    }

    @Override
    protected int getVerticalMargin()
    {
        return 0;
    }

    @Override
    public void onCancelled()
    {
        // On child 0 a cancel closes the dialog; on any later child it steps back one page
        // instead.
        if ( viewAnimator.getDisplayedChild() == 0 )
        {
            dismiss();
        }
        else
        {
            viewAnimator.showPrevious();
        }
    }

    @Override
    public void restoreState( final Bundle bundle )
    {
        viewAnimator.setDisplayedChild( bundle.getInt( DISPLAYED_CHILD ) );
        super.restoreState( bundle );
    }

    @Override
    public Bundle saveState()
    {
        final Bundle bundle = super.saveState();
        bundle.putInt( DISPLAYED_CHILD, viewAnimator.getDisplayedChild() );
        return bundle;
    }

    @Override
    public void show()
    {
        super.show();
        reportView = ( ReportView ) findViewById( R.id.applause_report_main_container );
        settingsView = ( SettingsView ) findViewById( R.id.applause_report_settings_container );
        viewAnimator = ( ViewAnimator ) findViewById( R.id.applause_report_animator );
        attachChildren();
    }

    public void showSettings()
    {
        viewAnimator.setAnimateFirstView( true );
        viewAnimator.showNext();
    }
}
