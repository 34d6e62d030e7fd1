/*
 * Builds the tutorial alert in the constructor and uses the seen-tutorial preference to decide
 * whether showIfNeeded displays it.
 */
package com.norvavo.android.dialog.tutorial;

import android.content.Context;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.dialog.AlertDialog;
import com.norvavo.android.ui.util.PreferencesStore;

import javax.inject.Inject;

/**
 * Explains how to report. Shown once by itself; afterwards only on request from the settings.
 */
public class TutorialDialog extends AlertDialog implements View.OnClickListener {

    /**
     * The constructor does not set this field; it must be filled through the injector's inject()
     * before showIfNeeded or onClick runs.
     */
    @Inject
    PreferencesStore preferencesStore;

    @Inject
    public TutorialDialog(Context context) {
        super(context);
        setTitleText(R.string.applause_tutorial_title);
        setBodyText(R.string.applause_tutorial_body);
        setPositiveButton(R.string.applause_tutorial_button, this);
    }

    public void showIfNeeded() {
        if (!preferencesStore.getSeenTutorial()) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is stored before dismissing, so every later showIfNeeded call skips the dialog,
        // while a direct show() still works.
        preferencesStore.putSeenTutorial(true);
        dismiss();
    }
}
