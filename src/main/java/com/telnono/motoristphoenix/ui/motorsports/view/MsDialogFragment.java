/*
 * Builds an AlertDialog from the texts in the fragment arguments and forwards button taps to the
 * listener. The texts survive recreation through the arguments, while the listener lives only in a
 * field.
 */
package com.telnono.motoristphoenix.ui.motorsports.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The motorsports dialog: a title, a subtitle, an optional left (cancel) button and a right
 * (confirm) button.
 */
public class MsDialogFragment extends DialogFragment {

    private static final String TITLE = "title";
    private static final String SUBTITLE = "subtitle";
    private static final String LEFT = "left";
    private static final String RIGHT = "right";

    /**
     * It is not saved in the arguments, so after the system recreates the fragment it is null and
     * the buttons only close the dialog.
     */
    private DialogButtonListener listener;

    public static MsDialogFragment newInstance(String title, String subtitle, String leftButton, String rightButton,
                                               DialogButtonListener listener) {
        MsDialogFragment fragment = new MsDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(SUBTITLE, subtitle);
        args.putString(LEFT, leftButton);
        args.putString(RIGHT, rightButton);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The positive button is the right, confirm one; a tap on it also dismisses the dialog, as
        // AlertDialog buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(SUBTITLE))
                .setPositiveButton(args.getString(RIGHT), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check covers a recreated fragment, whose listener was not
                        // restored.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
        // A null left text adds no negative button, which leaves only the confirm button.
        if (args.getString(LEFT) != null) {
            builder.setNegativeButton(args.getString(LEFT), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        // Back presses and outside taps cannot close the dialog, so it ends only through a button.
        setCancelable(false);
        return builder.create();
    }
}
