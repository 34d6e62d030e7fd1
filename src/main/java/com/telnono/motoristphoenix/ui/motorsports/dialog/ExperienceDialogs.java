package com.telnono.motoristphoenix.ui.motorsports.dialog;

import android.app.Activity;
import android.app.FragmentManager;

import com.cynovia.common.T;
import com.telnono.motoristphoenix.ui.motorsports.view.DialogButtonListener;
import com.telnono.motoristphoenix.ui.motorsports.view.MsDialogFragment;

/**
 * Shows the dialogs of the motorsports screens.
 */
public final class ExperienceDialogs {

    private ExperienceDialogs() {
    }

    /**
     * A null left button text shows the dialog with the right button only.
     */
    public static MsDialogFragment show(FragmentManager fragmentManager, String title, String subtitle, String leftButton,
                                        String rightButton, DialogButtonListener listener) {
        MsDialogFragment dialog = MsDialogFragment.newInstance(title, subtitle, leftButton, rightButton, listener);
        dialog.show(fragmentManager, "MsDialogFragment");
        return dialog;
    }

    /**
     * The video cannot be played: the dialog's button closes the screen.
     */
    public static MsDialogFragment showErrorDialog(final Activity activity) {
        return show(activity.getFragmentManager(), T.motorsportaDashboard.dialogNotSupportedTitle,
                T.motorsportaDashboard.dialogNotSupportedSubtitle, null, T.motorsportaDashboard.dialogNotSupportedButton,
                new DialogButtonListener() {
                    @Override
                    public void onConfirm() {
                        activity.finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
