/*
 * Shows a dismissable legend dialog with a title and labels for the station types. onCreateView
 * inflates the layout, fills the labels from the shared text table and configures the dialog
 * window. The close button dismisses the dialog, and a cancel, such as a tap outside, is reported
 * to the listener if one is set.
 */
package app.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;

public class LegendDialogFragment
        extends MGDialogFragment {
    protected DialogListener listener;

    /**
     * Does nothing when the fragment has no dialog; otherwise makes it cancelable by back and by
     * touching outside.
     */
    private void configureDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
    }

    /**
     * Guarded the same way, so a close tap with no dialog does nothing.
     */
    protected void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs on cancel, not on a close-button dismiss, so the listener hears only cancels.
     */
    public void onCancel(DialogInterface dialogInterface) {
        if (this.listener != null) {
            this.listener.onCancelled();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stations_legend_dialog_fragment, container, false);
        ((ImageView) view.findViewById(R.id.close_button)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                // Dynatrace click instrumentation
                com.dynatrace.android.callback.Callback.onClick_ENTER(clickedView);
                try {
                    LegendDialogFragment.this.dismissDialog();
                    return;
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_EXIT();
                }
            }
        });
        ((MGTextView) view.findViewById(R.id.screen_title)).setText(T.stationTypes.dialogTitle);
        ((MGTextView) view.findViewById(R.id.shell_site)).setText(T.stationTypes.shellSite);
        ((MGTextView) view.findViewById(R.id.favourite)).setText(T.stationTypes.favourite);
        configureDialog();
        return view;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
