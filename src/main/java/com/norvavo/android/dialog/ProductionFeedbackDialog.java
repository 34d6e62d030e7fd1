/*
 * Collects free-text feedback in a dialog with a title and a hint. Show looks up the title and
 * text views and wires the two buttons. The negative button only dismisses. The positive button
 * writes the typed text into the shared feedback model from the injector, stores a clone of it in
 * the session, then clears the shared model. saveState and restoreState carry the text field's own
 * state plus the hint and title under the three keys, and both need show to have run so the view
 * fields are set.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.FeedbackModel;

public class ProductionFeedbackDialog
        extends ApplauseDialog
{
    /**
     * Bundle keys shared by saveState and restoreState.
     */
    public static final String FEEDBACK_HINT = "hint";
    public static final String FEEDBACK_TEXT = "text";
    public static final String FEEDBACK_TITLE = "title";

    EditText feedbackEt;
    TextView titleTv;

    public ProductionFeedbackDialog( final Context context )
    {
        super( context, R.layout.applause_production_feedback );
    }

    @Override
    public void restoreState( final Bundle bundle )
    {
        feedbackEt.onRestoreInstanceState( bundle.getParcelable( FEEDBACK_TEXT ) );
        feedbackEt.setHint( bundle.getString( FEEDBACK_HINT ) );
        titleTv.setText( bundle.getString( FEEDBACK_TITLE ) );
        super.restoreState( bundle );
    }

    @Override
    public Bundle saveState()
    {
        final Bundle bundle = super.saveState();
        bundle.putParcelable( FEEDBACK_TEXT, feedbackEt.onSaveInstanceState() );
        // The hint is stored only when non-empty; on restore, getString then returns null for the
        // missing key, so no hint is set.
        if ( !TextUtils.isEmpty( feedbackEt.getHint() ) )
        {
            bundle.putString( FEEDBACK_HINT, String.valueOf( feedbackEt.getHint() ) );
        }
        bundle.putString( FEEDBACK_TITLE, String.valueOf( titleTv.getText() ) );
        return bundle;
    }

    /**
     * A null or empty argument leaves the current title or hint unchanged, so either can be
     * changed alone.
     */
    public void setTitleAndHint( final String title, final String hint )
    {
        if ( !TextUtils.isEmpty( title ) )
        {
            titleTv.setText( title );
        }

        if ( !TextUtils.isEmpty( hint ) )
        {
            feedbackEt.setHint( hint );
        }
    }

    @Override
    public void show()
    {
        super.show();
        titleTv = ( TextView ) findViewById( R.id.applause_production_feedback_dialog_title );
        feedbackEt = ( EditText ) findViewById( R.id.applause_production_feedback_dialog_hint );
        findViewById( R.id.applause_production_feedback_dialog_negative_button ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( final View view )
            {
                dismiss();
            }
        } );

        findViewById( R.id.applause_production_feedback_dialog_positive_button ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( final View view )
            {
                final FeedbackModel feedback = DaggerInjector.get().getFeedback();
                feedback.setFeedback( String.valueOf( feedbackEt.getText() ) );
                // The clone is taken before clear, so the session's copy is made while the shared
                // model still holds the typed text.
                final FeedbackModel copy = ( FeedbackModel ) feedback.clone();
                DaggerInjector.get().getSession().put( copy );
                feedback.clear();
                dismiss();
            }
        } );
    }
}
