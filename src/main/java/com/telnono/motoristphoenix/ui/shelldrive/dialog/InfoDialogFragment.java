/*
 * Shows one message passed through newInstance in an alert whose OK button closes it.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;

/**
 * Dialog that shows one message with an OK button that dismisses it.
 */
public class InfoDialogFragment extends MGDialogFragment {

    /**
     * Keeps the message in the arguments, which the fragment keeps when it is made again, so
     * create it through this method, not the bare constructor.
     */
    public static InfoDialogFragment newInstance(String message) {
        InfoDialogFragment instance = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener is enough: an AlertDialog button dismisses the dialog by itself.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(T.generalAlerts.buttonOk, null)
                .create();
    }
}
