/*
 * Base screen for paged walkthroughs: subclasses supply the pages and the button texts, and
 * onCreateBase inflates a fixed layout, binds the views, loads the pages into a
 * TutorialPagerAdapter and attaches it to the ViewPager. Either a single button or a left/right
 * pair is shown, chosen by shouldShowButtons. All four clickable controls share one listener that
 * forwards to overridable hooks, and back navigation reports a skip when a resumed walkthrough is
 * left before its last page. Connection changes show or hide the no-internet header over the
 * content view.
 */
package com.telnono.motoristphoenix.ui.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.model.global.CommonWalkthrough;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.sitibv.zalmevo.china.R;
import com.viewpagerindicator.c_2;

import java.util.List;

import tutorial.pager.TutorialPagerAdapter;

public abstract class CommonTutorialActivity extends BaseActivity {

    protected View layoutContainer;
    protected View pagerContainer;
    protected View bottomLayout;

    protected PhoenixTextViewLoading oneButton;
    protected PhoenixTextViewLoading leftButton;
    protected PhoenixTextViewLoading rightButton;
    protected LinearLayout buttonsContainer;

    protected ViewPager viewPager;
    protected ImageView backButton;
    private c_2 titlesIndicator;

    private TutorialPagerAdapter adapter;

    /** Set by subclasses once the walkthrough has been on screen. */
    protected boolean walkthroughResumed;

    protected abstract String getOneButtonText();

    protected abstract List<CommonWalkthrough> getWalkthroughs();

    /**
     * The default false keeps the single button; subclasses return true to show the pair instead.
     */
    protected boolean shouldShowButtons() {
        return false;
    }

    /**
     * Empty defaults suit subclasses that never show the pair; these texts are set even when the
     * pair is hidden.
     */
    protected String getRightButtonText() {
        return "";
    }

    protected String getLeftButtonText() {
        return "";
    }

    protected ViewPager getViewPager() {
        return viewPager;
    }

    protected TutorialPagerAdapter getPagerAdapter() {
        return adapter;
    }

    /** The single button. */
    public void onNextClicked() {
    }

    /** The left button of the pair. */
    public void onLoginClick() {
    }

    /** The right button of the pair. */
    public void onRegisterClick() {
    }

    /** The user leaves a walkthrough that was shown before it is complete. */
    public void onSkip() {
    }

    /**
     * Compares against the last index: with 3 pages, item 2 is complete and items 0 and 1 are not;
     * with no pages getCount() - 1 is -1, so it is never complete.
     */
    protected boolean isWalkthroughComplete() {
        return viewPager.getCurrentItem() == adapter.getCount() - 1;
    }

    @Override
    public void onBackPressed() {
        // onSkip runs before super.onBackPressed(), so the hook fires ahead of the default back
        // handling.
        if (walkthroughResumed && !isWalkthroughComplete()) {
            onSkip();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_common_tutorial);
        layoutContainer = findViewById(R.id.layout_container);
        pagerContainer = findViewById(R.id.tutorial_pager_container);
        bottomLayout = findViewById(R.id.tutorial_bottom_layout);
        oneButton = (PhoenixTextViewLoading) findViewById(R.id.tutorial_one_button);
        leftButton = (PhoenixTextViewLoading) findViewById(R.id.tutorial_left_button);
        rightButton = (PhoenixTextViewLoading) findViewById(R.id.tutorial_right_button);
        buttonsContainer = (LinearLayout) findViewById(R.id.tutorial_buttons_container);
        viewPager = (ViewPager) findViewById(R.id.tutorial_view_pager);
        backButton = (ImageView) findViewById(R.id.tutorial_back_button);
        titlesIndicator = (c_2) findViewById(R.id.titles);
        leftButton.setText(getLeftButtonText());
        rightButton.setText(getRightButtonText());
        oneButton.setText(getOneButtonText());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything else is the back button, the only other view given this listener, so it
                // takes the same path as system back, including the skip check.
                if (v == oneButton) {
                    onNextClicked();
                } else if (v == leftButton) {
                    onLoginClick();
                } else if (v == rightButton) {
                    onRegisterClick();
                } else {
                    onBackPressed();
                }
            }
        };
        oneButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        adapter = new TutorialPagerAdapter(this);

        // getWalkthroughs() is called once here, before the adapter is attached, so the pager
        // starts with the full page list.
        adapter.setWalkthroughs(getWalkthroughs());

        viewPager.setAdapter(adapter);
        titlesIndicator = (c_2) findViewById(R.id.titles);
        titlesIndicator.t(viewPager);

        setButtonsVisible(shouldShowButtons());

    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Checks the network again on every resume instead of relying only on the onDisconnected
        // callback.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    /**
     * Exactly one of the two groups is visible: true shows the pair and hides the single button,
     * false does the reverse.
     */
    protected void setButtonsVisible(boolean b) {
        buttonsContainer.setVisibility(b ? View.VISIBLE : View.GONE);
        oneButton.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }
}
