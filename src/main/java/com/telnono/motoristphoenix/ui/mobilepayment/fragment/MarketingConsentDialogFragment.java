/*
 * Shows a dialog that cannot be cancelled and asks about personalised communications. It offers
 * yes and no buttons and a "don't show again" toggle. Clicking yes or no reports the choice and
 * the toggle state to the host activity through ConsentListener, then dismisses the dialog.
 * onCreateDialog inflates the layout, binds a Holder and sets every text from Strings. onResume
 * then sizes the window and starts the image animation. The listener is held in a static field,
 * set from the activity in newInstance and onAttach and cleared in onDetach, so the host activity
 * must implement ConsentListener.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynovia.common.Strings;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.sitibv.zalmevo.china.R;

public class MarketingConsentDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static, but set again in onAttach, so an instance reports to the activity it is attached
     * to, and cleared in onDetach.
     */
    private static ConsentListener consentListener;

    /**
     * The cast throws ClassCastException if the activity does not implement ConsentListener.
     */
    public static MarketingConsentDialogFragment newInstance(Activity activity) {
        MarketingConsentDialogFragment f = new MarketingConsentDialogFragment();
        consentListener= (ConsentListener) activity;
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Points the listener at the activity actually attached, such as a recreated one.
        consentListener = (ConsentListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it keeps the static field from holding the detached activity.
        consentListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog, so only yes or no dismiss it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =super.onCreateDialog(savedInstanceState);
        // The window rejects requestFeature once content is set, so this must run before
        // setContentView below.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_marketing_consent_dialog, null, false);
        // onResume and onClick use this holder, so they rely on onCreateDialog having run first.
        holder = new Holder(view);
        holder.yesButton.setOnClickListener(this);
        holder.noButton.setOnClickListener(this);
        holder.dontShowAgainCheckboxContainer.setOnClickListener(this);
        holder.yesButton.setText(Strings.paymentsPersonalisedComunicationsAlert.rightButton);
        holder.noButton.setText(Strings.paymentsPersonalisedComunicationsAlert.leftButton);
        holder.dontShowAgainText.setText(Strings.paymentsPersonalisedComunicationsAlert.messageDontShowAgainCheck);
        holder.explanationText.setText(Strings.paymentsPersonalisedComunicationsAlert.message);
        holder.screenTitle.setText(Strings.paymentsPersonalisedComunicationsAlert.title);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image background must be an AnimationDrawable for the cast after setLayout to
        // succeed.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // Sizes are fractions of the screen, truncated by the cast: on a 1080 by 1920 screen, 0.97
        // times 1080 gives 1047 and 0.63 times 1920 gives 1209.
        window.setLayout((int) (0.97 * ActivityStateHelper.getScreenWidth()), (int) (0.63 * ActivityStateHelper.getScreenHeight()));
        ((AnimationDrawable)holder.imageviewAnimationList.getBackground()).start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onClick(View view) {
        // Yes reports true and no reports false, and both pass the container's selected state as
        // the second value.
        if (view.getId() == R.id.yes_button) {
            // The second argument is the checkbox container's selected state.
            consentListener.onConsentChosen(true,holder.dontShowAgainCheckboxContainer.isSelected());
            dismiss();
        } else if (view.getId() == R.id.no_button) {
            consentListener.onConsentChosen(false,holder.dontShowAgainCheckboxContainer.isSelected());
            dismiss();
        }
        else if(view.getId()==R.id.dont_show_again_checkbox_container){
            // The selected flag on the container itself acts as the checkbox state that yes and no
            // read.
            if(view.isSelected()){
                view.setSelected(false);
            }
            else {
                view.setSelected(true);
            }
        }
    }

    /**
     * The fields are protected so that the injector class in the same package can assign them.
     */
    public static class Holder {
        @InjectView(R.id.screen_title)
        protected TextView screenTitle;
        @InjectView(R.id.explanation_text)
        protected TextView explanationText;
        @InjectView(R.id.dont_show_again_checkbox_container)
        protected View dontShowAgainCheckboxContainer;
        @InjectView(R.id.dont_show_again_checkbox)
        protected View dontShowAgainCheckbox;
        @InjectView(R.id.dont_show_again_text)
        protected TextView dontShowAgainText;
        @InjectView(R.id.no_button)
        protected TextView noButton;
        @InjectView(R.id.yes_button)
        protected TextView yesButton;
        @InjectView(R.id.imageview_animation_list)
        protected ImageView imageviewAnimationList;

        public Holder(View v) {
            // Fills the annotated fields from v by id and fails if a required view is missing.
            ButterKnife.inject(this,v);
        }
    }

    /**
     * Stays null until onCreateDialog builds it.
     */
    private Holder holder;

    public interface ConsentListener {
        /**
         * adsAndConsent is true for yes and false for no. checkBoxSelected is the container's
         * selected state at that click.
         */
        void onConsentChosen(boolean adsAndConsent, boolean checkBoxSelected);
    }
}
