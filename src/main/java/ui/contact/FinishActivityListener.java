/*
 * Dialog listener that finishes the activity it was built with on any button press or on cancel.
 * It ignores the dialog and which-button arguments, so positive, negative and neutral buttons all
 * close the screen.
 */
package ui.contact;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Listener which close the given activity in DialogInterface.OnClickListener or
 * DialogInterface.OnCancelListener.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {

    private final Activity activity;

    public FinishActivityListener(Activity theActivity) {
        this.activity = theActivity;
    }

    private void finishActivity() {
        this.activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finishActivity();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finishActivity();
    }
}
