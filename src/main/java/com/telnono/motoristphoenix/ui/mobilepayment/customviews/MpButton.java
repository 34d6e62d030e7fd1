/*
 * Compound button inflated from layout_mp_button that wraps a two-state text view with a trailing
 * arrow icon and a loader image. setActive swaps the colours and the arrow artwork, and setLabel
 * shows the arrow only when the label is empty. showLoading and hideLoading work as a pair:
 * showLoading stores the icon visibility and the text, blanks them and shows the loader, and
 * hideLoading puts the stored values back. Click listeners and enabled state set on the wrapper
 * are forwarded to the inner text view.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynovia.common.ui.customviews.LoaderImageView;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpButton extends RelativeLayout {

    private PhoenixDoubleStateTextView button;
    private ImageView nextIcon;
    private LoaderImageView loader;

    /**
     * Filled only by showLoading. Before its first call they are null and 0, and 0 equals
     * View.VISIBLE, so calling hideLoading first makes the arrow visible and leaves the text
     * empty.
     */
    private CharSequence savedText;
    private int savedVisibility;

    public MpButton(Context context) {
        super(context);
        initViews();
    }

    public MpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MpButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mp_button, this, true);
        button = (PhoenixDoubleStateTextView) findViewById(R.id.mp_button);
        nextIcon = (ImageView) findViewById(R.id.mp_button_next_icon);
        loader = (LoaderImageView) findViewById(R.id.mp_button_loader);
        // Sets the colours that the state manager uses for the disabled look; all three
        // constructors run this, so every construction path gets them.
        button.getStateManager().setDisabledBackgroundResource(R.color.lighter_grey, R.color.mp_inactive_button_text);
    }

    public void setActive(boolean active) {
        button.getStateManager().refreshColors(active);
        nextIcon.setImageResource(active ? R.drawable.button_arrow_active_icon : R.drawable.button_arrow_inactive_icon);
    }

    public void setLabel(String label) {
        button.setText(label);
        // Empty includes null; a non-empty label hides the arrow, so the arrow only shows in place
        // of missing text.
        if (TextUtils.isEmpty(label)) {
            nextIcon.setVisibility(VISIBLE);
        } else {
            nextIcon.setVisibility(GONE);
        }
    }

    public void showLoading() {
        // The state is saved before it is changed. A second showLoading without a hideLoading in
        // between would save the blanked state ("" and GONE), and hideLoading would then restore
        // those blanks.
        savedVisibility = nextIcon.getVisibility();
        savedText = button.getText();
        nextIcon.setVisibility(GONE);
        button.setText("");
        loader.setVisibility(VISIBLE);
        // Calls super rather than this.setEnabled, so only the wrapper is disabled and the inner
        // text view keeps its own enabled state.
        super.setEnabled(false);
    }

    public void hideLoading() {
        nextIcon.setVisibility(savedVisibility);
        button.setText(savedText);
        loader.setVisibility(GONE);
        // Re-enables only the wrapper, even if setEnabled(false) was called before loading
        // started; the inner view is left as it was.
        super.setEnabled(true);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Unlike the loading methods, this path changes both the wrapper and the inner text view.
        button.setEnabled(enabled);
    }
}
