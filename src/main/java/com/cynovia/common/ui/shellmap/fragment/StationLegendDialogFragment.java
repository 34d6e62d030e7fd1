/*
 * Shows a legend dialog with a title, a Shell-site label and a favourite label, all filled from
 * the translation strings. Tapping outside, pressing back or tapping the close button dismisses
 * it. Only a cancel, from the outside tap or back, reports to the optional listener as a negative
 * action; the close button dismisses without calling the listener.
 */
package com.cynovia.common.ui.shellmap.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogActionListener;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class StationLegendDialogFragment extends MGDialogFragment {

    /**
     * Optional; when null, cancelling notifies nobody.
     */
    protected DialogActionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.stations_legend_dialog_fragment, container, false);

        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing does not go through onCancel, so the listener is not told about the
                // close button.
                dismissDialog();
            }
        });

        MGTextView dialogTitle = (MGTextView) dialogView.findViewById(R.id.screen_title);
        dialogTitle.setText(T.stationTypes.dialogTitle);

        MGTextView shellSiteText = (MGTextView) dialogView.findViewById(R.id.shell_site);
        shellSiteText.setText(T.stationTypes.shellSite);

        MGTextView favouriteText = (MGTextView) dialogView.findViewById(R.id.favourite);
        favouriteText.setText(T.stationTypes.favourite);


        // Runs inside onCreateView, before the dialog's content is set, which is when requesting
        // the no-title feature still takes effect.
        configureDialog();
        return dialogView;
    }

    private void configureDialog() {
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog, so configuration is skipped.
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached on back press or outside touch, which the cancel settings above allow.
        if (listener != null) {
            listener.onNegative();
        }
    }

    protected void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }
}
