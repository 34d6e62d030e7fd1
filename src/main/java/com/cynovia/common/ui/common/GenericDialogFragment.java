/*
 * Builds an AlertDialog from a GenericDialogParam read out of the fragment arguments and reports
 * the user's choice to an optional DialogActionListener. onCreateDialog picks one of two layouts:
 * when all three button texts are present and DeviceInfo.isLollipop() is true, the choices become
 * a tappable list and the message moves into a custom title view. Otherwise each non-null text
 * gets its own standard button. Every click handler and onCancel read the listener field when they
 * run, so setListener can be called before or after the dialog is built.
 */
package com.cynovia.common.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.util.DeviceInfo;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Generic dialog fragment based on the given {@link GenericDialogParam}. <br/>
 * The given {@link GenericDialogParam} holds the text of the dialog buttons, title and text and also determines
 * if this dialog will be cancellable or not.<br/>
 * The {@link DialogActionListener} lets the outside world know which button has been touched by the user
 * or whether the dialog was cancelled.
 */
public class GenericDialogFragment extends MGDialogFragment {

    /**
     * Null means clicks and cancellation still close or cancel the dialog but nobody is told;
     * every use checks for null.
     */
    DialogActionListener listener;

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Notified before the base class handles the cancellation, which comes from the back key
        // or a cancel call, not from the buttons.
        if (listener != null) {
            listener.onCancel();
        }

        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog finalDialog;

        // A null param is allowed and falls back to the base dialog below, but the arguments
        // bundle itself must have been set, since get is called on it directly.
        GenericDialogParam param = (GenericDialogParam) getArguments().get("generic_dialog_param");
        if (param != null) {
            final String okButton = param.getDialogPositiveButtonText();
            final String cancelButton = param.getDialogNegativeButtonText();
            final String neutralButton = param.getDialogNeutralButtonText();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Three choices only when every button text is non-null and isLollipop() holds; with a
            // null neutral text, for example, the standard button path is used.
            boolean isThreeChoicesDialog = cancelButton != null && neutralButton != null && okButton != null && DeviceInfo.isLollipop();

            if (isThreeChoicesDialog) {
                // show the three choices as a list of items
                String[] items = new String[] { cancelButton, neutralButton, okButton };
                // The list index follows the items array (0 negative, 1 neutral, 2 positive), so
                // reordering the array means reordering these cases.
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        dialogInterface.dismiss();
                        switch (whichButton) {
                            case 0: // cancel
                                if (listener != null) {
                                    listener.onNegative();
                                }
                                break;
                            case 1: // neutral
                                if (listener != null) {
                                    listener.onNeutral();
                                }
                                break;
                            case 2: // ok
                                if (listener != null) {
                                    listener.onPositive();
                                }
                                break;
                        }
                    }
                });
            } else {
                if (okButton != null) {
                    builder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onPositive();
                            }
                        }
                    });
                }

                if (cancelButton != null) {
                    builder.setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onNegative();
                            }
                        }
                    });
                }

                if (neutralButton != null) {
                    builder.setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (listener != null) {
                                listener.onNeutral();
                            }
                        }
                    });
                }
            }

            final String title = param.getDialogTitle();
            if (title != null) {
                builder.setTitle(title);
            }

            final String text = param.getDialogText();
            if (text != null) {
                if (isThreeChoicesDialog) {
                    // the list takes the message area, so the text goes into a custom title view
                    MGTextView tv = new MGTextView(builder.getContext());
                    tv.setTextSize(param.getDialogTextSize());
                    // With title "Save?" and text "Unsaved changes" the view shows "Save?", a
                    // blank line, then "Unsaved changes"; the custom title takes the place of the
                    // standard title set above.
                    tv.setText(title != null ? title + "\n\n" + text : text);

                    int padding = getResources().getDimensionPixelSize(R.dimen.side_margin);
                    tv.setPadding(padding, padding, padding, padding);

                    builder.setCustomTitle(tv);
                } else {
                    builder.setMessage(text);
                }
            }

            finalDialog = builder.create();
            // Touching outside does not cancel this dialog; whether the back key can cancel it,
            // and so reach onCancel, comes from the param.
            finalDialog.setCanceledOnTouchOutside(false);

            this.setCancelable(param.IsCancelable());

        } else {
            // Without a param the base class dialog is returned and no listener callbacks are
            // wired.
            finalDialog = super.onCreateDialog(savedInstanceState);
        }

        return finalDialog;
    }
}
