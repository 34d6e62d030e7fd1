/*
 * Shows a popup whose title, copy and image URL come from the ZalmevoConfig singleton.
 * onCreateDialog inflates the layout into a dialog with no title and fills it through Holder, and
 * onResume then sizes the window against the screen. Tapping OK stores the message as shown for
 * the current country, dismisses the dialog and then calls the optional DismissListener.
 */
package com.telnono.motoristphoenix.ui.ralvetor.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * One-time popup whose title, copy and image come from ZalmevoConfig. It can't be cancelled and
 * closes only through the OK button.
 */
public class FirstTimeIconStationDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Pop up views holder.
     */
    private Holder holder;

    /**
     * Dismiss listener.
     */
    private DismissListener dismissListener;
    /**
     * Dimming alpha.
     */
    private float dimAlpha = 0f;

    /**
     * Takes no arguments, because all content is read from ZalmevoConfig when the dialog is built.
     */
    public static FirstTimeIconStationDialogFragment newInstance() {
        FirstTimeIconStationDialogFragment f = new FirstTimeIconStationDialogFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are ignored, so the OK click is the path that records the
        // one-time flag.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogFuelSelector = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before setContentView below, because Android refuses
        // feature requests once content exists.
        dialogFuelSelector.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_first_time_icon_station_popup, null, false);
        holder = new Holder(v);
        holder.title.setText(ZalmevoConfig.getInstance().getRalveTorPopUp().getTitle());
        holder.copy.setText(ZalmevoConfig.getInstance().getRalveTorPopUp().getCopy());
        holder.icon_popup.setImageUrl(ZalmevoConfig.getInstance().getRalveTorPopUp().getImageUrl());
        holder.ok_button.setOnClickListener(this);
        holder.ok_button.setText(T.generalAlerts.alertButtonOk);

        dialogFuelSelector.setContentView(v);
        return dialogFuelSelector;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The later setLayout decides the size: 97% of screen width by 80% of height, truncated to
        // int. For example, a 1080x1920 screen gives 1047x1536.
        window.setLayout((int) (ActivityStateHelper.getScreenWidth()* 0.97), (int) (ActivityStateHelper.getScreenHeight()* 0.80));
    }


    /**
     * The listener may stay null; the OK click checks for null and then only dismisses.
     */
    public final void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // only store if the user really closes the dialog.
                OneTimeMessageBusiness.markShownForCountry(OneTimeMessageBusiness.MessageId.IconPopupStation, ZalmevoConfig.country.getIsoCode(), null);
                // The listener is called after dismiss() and only from this click, so a dismissal
                // by any other route does not reach it.
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The constructor binds the annotated fields by id through ButterKnife, so the inflated layout
     * must hold all four views.
     */
    public static class Holder {

        @InjectView(R.id.icon_popup)
        protected PhoenixImageView icon_popup;

        @InjectView(R.id.title)
        protected MGTextView title;

        @InjectView(R.id.copy)
        protected MGTextView copy;

        @InjectView(R.id.ok_button)
        protected MGTextView ok_button;

        public Holder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Interface to communicate that the dialog has been dismissed.
     *
     */
    public interface DismissListener {
        /**
         * This method will be fired when the dialog has been dismissed.
         */
        void onDismissed();
    }
}
