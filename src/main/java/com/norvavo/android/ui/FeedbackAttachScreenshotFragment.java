/*
 * Builds a checkbox in code that starts checked and passes each later toggle to the hosting
 * activity through Toggle.
 */
package com.norvavo.android.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norvavo.android.R;

/**
 * A switch under the feedback form: while on, the screenshot preview shows and is sent.
 */
public class FeedbackAttachScreenshotFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    public interface Toggle {
        void showPreview(boolean show);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CheckBox checkBox = new CheckBox(inflater.getContext());
        checkBox.setText(R.string.applause_feedback_attach_screenshot);
        // Checked before the listener is attached, so setting this initial state fires no
        // callback.
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(this);
        return checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // A host that doesn't implement Toggle, or no host at all when getActivity is null, leaves
        // the change unreported.
        if (getActivity() instanceof Toggle) {
            ((Toggle) getActivity()).showPreview(checked);
        }
    }
}
