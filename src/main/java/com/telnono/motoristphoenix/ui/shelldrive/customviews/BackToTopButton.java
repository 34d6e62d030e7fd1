/*
 * An image button that slides up into place and back down out of the way, using its enabled flag
 * as the shown or hidden state so repeated show or hide calls do nothing. It starts invisible and
 * disabled, and once laid out it is pushed down by its own height plus bottom margin. show and
 * hide each cancel any running slide before starting a new one, so a quick reversal starts from
 * the current position.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.cynovia.common.util.LayoutUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class BackToTopButton extends ImageView {

    /**
     * The slide currently running, kept so it can be cancelled; null when none is pending.
     */
    private ViewPropertyAnimator animator;

    public BackToTopButton(Context context) {
        super(context);
        initView();
    }

    public BackToTopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BackToTopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(INVISIBLE);
        setEnabled(false);
        setImageResource(R.drawable.drive_leaderboard_back_to_top_icon);

        LayoutUtils.runAfterLayout(this, new Runnable() {

            @Override
            public void run() {
                cancelAnimation();
                // Offset is height plus bottom margin, e.g. 48 px tall with a 16 px margin gives
                // 64 px; the cast requires margin-type layout params.
                setTranslationY(getHeight() + ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin);
            }
        });
    }

    public final void show() {
        if (!isEnabled()) {
            setEnabled(true);

            cancelAnimation();

            setVisibility(VISIBLE);

            animator = animate().translationY(0);
            animator.start();
        }
    }

    public final void hide() {
        if (isEnabled()) {
            setEnabled(false);

            cancelAnimation();

            // Visibility stays VISIBLE after hiding; only the translation moves the button away.
            animator = animate().translationY(getHeight() + ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin);
            animator.start();
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
