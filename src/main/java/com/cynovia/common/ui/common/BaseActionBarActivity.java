/*
 * Shared base for screens with a top bar. onCreateBase runs the onPreCreate hook, sets the
 * subclass layout and then finds the bar views by id, so subclasses must call super before using
 * titleView, backButton and the other fields. Only loadingView, filterIndicator and backButton are
 * null-checked, because not every layout contains them. The filter badge is driven by one shared
 * ValueAnimator, which animateFilterIndicator replaces and onPauseBase cancels.
 */
package com.cynovia.common.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class BaseActionBarActivity extends BaseActivity {

    protected ImageView backButton;

    protected MGTextView filterIndicator;

    /**
     * Holds the running badge animation, or null once it has ended, so a new request or a pause
     * can cancel it.
     */
    private ValueAnimator indicatorAnimator;

    protected View loadingView;

    protected ImageView secondaryButton;

    protected MGTextView subTitleView;

    protected RelativeLayout topBar;

    protected MGTextView titleView;

    /**
     * Pops the badge in for a positive count and shrinks it out otherwise, after delay
     * milliseconds and over 300 ms. For example, with count 3 and a current scale of 0.9, the
     * animation restarts from 0.75 and overshoots to 1. With count 0 it shrinks from the current
     * scale to 0 and is then set to GONE. A negative count also shrinks the badge but leaves it
     * VISIBLE.
     */
    public void animateFilterIndicator(final int count, int delay) {
        // When cancel() is called on a started animator, its end listener still runs, clearing the
        // field and possibly hiding the badge before the replacement is built.
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        if (count > 0) {
            filterIndicator.setText(String.valueOf(count));
            indicatorAnimator = ValueAnimator.ofFloat(
                    filterIndicator.getScaleX() < 0.75f ? filterIndicator.getScaleX() : 0.75f, 1.0f);
            indicatorAnimator.setInterpolator(new OvershootInterpolator());
        } else {
            indicatorAnimator = ValueAnimator.ofFloat(filterIndicator.getScaleX(), 0.0f);
        }

        indicatorAnimator.setStartDelay(delay);
        indicatorAnimator.setDuration(300);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anVal) {
                float val = ((Float) anVal.getAnimatedValue()).floatValue();
                filterIndicator.setScaleX(val);
                filterIndicator.setScaleY(val);
            }
        });
        indicatorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                indicatorAnimator = null;
                if (count == 0) {
                    filterIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The badge is made visible at the start, so a badge left GONE by an earlier hide
                // shows again.
                filterIndicator.setVisibility(View.VISIBLE);
            }
        });
        indicatorAnimator.start();
    }

    public void disableBackButton() {
        backButton.setEnabled(false);
        backButton.setImageResource(R.drawable.icon_back_light_grey);
    }

    public void enableBackButton() {
        backButton.setEnabled(true);
        backButton.setImageResource(R.drawable.icon_back_dark);
    }

    protected abstract int getLayoutResId();

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The map-unavailable dialog appears only for this exact pair of request and result codes,
        // before the result reaches the superclass.
        if (1029 == requestCode && 7345 == resultCode) {
            DialogUtils.showMapUnavailableDialog(this);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        onPreCreate();
        // The layout must be set before any findViewById below, and onPreCreate runs before it.
        setContentView(getLayoutResId());

        titleView = (MGTextView) findViewById(R.id.screen_title);
        backButton = (ImageView) findViewById(R.id.backButton);
        secondaryButton = (ImageView) findViewById(R.id.secondaryButton);
        loadingView = findViewById(R.id.action_bar_loading_view);
        subTitleView = (MGTextView) findViewById(R.id.screen_sub_title);
        topBar = (RelativeLayout) findViewById(R.id.main_top_bar);
        
        filterIndicator = (MGTextView) findViewById(R.id.filter_number_indicator);
        // The badge starts at scale 0, so it is invisible until animateFilterIndicator grows it.
        if(filterIndicator != null) {
            filterIndicator.setScaleX(0.0f);
            filterIndicator.setScaleY(0.0f);
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBack();
                }
            });
            
            // Enlarge the touch areas of the action bar buttons
            final float BUTTON_EXTRA_TOUCH_AREA = 4;
            ViewUtils.expandTouchArea(backButton, BUTTON_EXTRA_TOUCH_AREA);
            ViewUtils.expandTouchArea(secondaryButton, BUTTON_EXTRA_TOUCH_AREA);
        }
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();

        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
    }

    protected void onPreCreate() {

    }

    /**
     * The keyboard is hidden before the back action, so it does not stay open over the previous
     * screen.
     */
    public void navigateBack() {
        hideKeyboard(getCurrentFocus());
        onBackPressed();
    }
    
    /**
     * The parameter is a String, so this overloads rather than overrides
     * Activity.setTitle(CharSequence). It always hides the subtitle.
     */
    public void setTitle(String title) {
        setTitles(title, null);
    }

    public void setTitles(String title, String subtitle) {
        titleView.setText(title);
        // A null or empty subtitle hides the view, so no blank line is left under the title.
        if (subtitle != null && subtitle.length() > 0) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subtitle);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
