/*
 * Hosts a pager of what's-new pages whose count and type come from the presenter in config, which
 * a subclass must set before calling onCreateBase. Page scroll events swap the skip and next
 * buttons for the done button near the last page. Page selection prompts for location when the
 * onboarding target page appears with GPS off. Each page's sliding panel drives the fade between
 * the dismiss button and the paginator or OK button. Finishing goes through showEmpty, which
 * closes the activity, and a single-page set shows only the OK button, which also submits a user
 * agreement.
 */
package com.telnono.motoristphoenix.ui.whatsnew;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.T;
import com.cynovia.common.model.common.UserAgreementSign;
import com.cynovia.common.model.global.translations.WhatsNew;
import com.cynovia.common.model.whatsnew.NewUserWhatsNewItem;
import com.cynovia.common.model.whatsnew.OldUserWhatsNewItem;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LocationUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.viewpagerindicator.CirclePageIndicator;

import com.cynovia.common.ui.common.DialogListener;

import app.garrotia.SuccessGarroTia;

import error.ApiError;

import app.pager.CachingFragmentPagerAdapter;

import app.permissions.PermissionCallback;

import app.request.SignUserAgreementRequest;

import app.session.AppSession;

import app.whatsnew.WhatsNewPresenter;

import app.whatsnew.WhatsNewView;

public abstract class WhatsNewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, WhatsNewPageFragment.PanelSlideCallback, WhatsNewView, PermissionCallback {

    /**
     * Supplies the page count and type. onCreateBase reads it for the adapter and for singlePage,
     * so it must be assigned before super.onCreateBase runs.
     */
    protected WhatsNewPresenter config;

    private CachingFragmentPagerAdapter adapter;

    private NonSwipeableViewPager pager;

    private CirclePageIndicator pageIndicator;

    private MGTextView nextButton;

    private MGTextView skipButton;

    private MGTextView doneButton;

    private MGTextView dismissButton;

    private MGTextView okButton;

    private View paginatorContainer;

    private View panelExpander;

    private View progressContainer;

    private View loaderView;

    /**
     * True from the first slide event of a drag until the panel settles, and gates the one-time
     * pager lock and dismiss reveal in onPanelSlide.
     */
    private boolean panelSliding;

    /**
     * Highest position onPageScrolled has committed button state for. The value -1 makes the first
     * scroll callback take the forward branch, and onResumeBase resets it to -1.
     */
    private int lastPage = -1;

    /**
     * Updated only in onPageSelected, and used by onClick and the location dialog to find the
     * current fragment and the next page.
     */
    private int currentPage = 0;

    private boolean singlePage;

    /**
     * Compared with the first item's name and with each selected fragment's target page to decide
     * whether to prompt for location.
     */
    private static String ONBOARDING_TARGET_PAGE = "RalveTorPage";

    /**
     * Labels are replaced only when the translations are loaded; otherwise the layout's own texts
     * stay.
     */
    private void applyWhatsNewTexts() {
        WhatsNew whatsNew = T.whatsNew;
        if (whatsNew != null) {
            dismissButton.setText(whatsNew.buttonDismiss);
            okButton.setText(T.whatsNew.buttonOnePageContinue);
            skipButton.setText(T.whatsNew.buttonSkip);
            nextButton.setText(T.whatsNew.buttonContinue);
            doneButton.setText(T.whatsNew.buttonDone);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Both buttons advance to the
     * next page, or finish on the last page. The positive button also opens the system location
     * settings first.
     */
    private void showLocationAlert() {
        GenericDialogParam params = new GenericDialogParam();
        params.setDialogTitle(T.walkthroughLocationAlert.textLocationAlert);
        params.setDialogText(T.walkthroughLocationAlert.buttonPermissonAlert);
        params.setDialogPositiveButtonText(T.walkthroughLocationAlert.buttonAllow);
        params.setDialogNegativeButtonText(T.walkthroughLocationAlert.buttonDontAllow);
        params.setCancelable(false);

        DialogUtils.showDialog(this, params, new DialogListener() {
            @Override
            public void onPositiveClick() {
                //Open location settings intent
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(locationIntent);

                // Index count-1 is the last page, so the dialog ends the walkthrough there instead
                // of paging past the end.
                if (currentPage == adapter.getCount()-1) {
                    finishWalkthrough();
                } else {
                    pager.setCurrentItem(currentPage + 1);
                }
            }

            @Override
            public void onNegativeClick() {
                if (currentPage == adapter.getCount()-1) {
                    finishWalkthrough();
                } else {
                    pager.setCurrentItem(currentPage + 1);
                }
            }
        });
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.activity_whats_new_pager);
        pager = (NonSwipeableViewPager) findViewById(R.id.mp_whats_new_view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        nextButton = (MGTextView) findViewById(R.id.next_button);
        skipButton = (MGTextView) findViewById(R.id.skip_button);
        okButton = (MGTextView) findViewById(R.id.ok_got_it_button);
        doneButton = (MGTextView) findViewById(R.id.done_button);
        dismissButton = (MGTextView) findViewById(R.id.dismiss_button);
        paginatorContainer = findViewById(R.id.paginator_container);
        panelExpander = findViewById(R.id.panel_expander);
        progressContainer = findViewById(R.id.progress_container);
        loaderView = findViewById(R.id.mp_pin_confirmation_loader_view);

        applyWhatsNewTexts();

        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        panelExpander.setOnClickListener(this);

        // Swiping starts enabled, and the panel callbacks turn it off and on as a panel moves.
        pager.setSwipeEnabled(true);
        // Reads config, so config must already be set; the adapter captures the count and type
        // once, here.
        adapter = new WhatsNewPagerAdapter(getFragmentManager(), config);
        singlePage = config.getCount() == 1;

        pager.setAdapter(adapter);
        pageIndicator.setViewPager(pager);
        pager.addOnPageChangeListener(this);

        // Dismiss starts hidden and transparent, and onPanelSlide reveals it once a panel drag
        // begins.
        dismissButton.setAlpha(0);
        dismissButton.setVisibility(View.GONE);

        // With one page there is nothing to page through, so the navigation controls give way to
        // the single OK button.
        if (singlePage) {
            skipButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelCollapsed() {
        pager.setSwipeEnabled(true);
        panelSliding = false;
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Each resume returns to page 0 without animation, and resetting lastPage lets
        // onPageScrolled rebuild the button state as if moving forward.
        lastPage = -1;
        pager.setCurrentItem(0, false);
    }

    @Override
    public void showEmpty() {
        // Reached through finishWalkthrough and through both permission results.
        finish();
    }

    @Override
    public void showWhatsNewItems() {
        // Only the first item of the collection is checked, and nothing happens when the
        // collection is null or empty.
        if (AppSession.getLocalConfig().getWhatsNew() != null && AppSession.getLocalConfig().getWhatsNew().getWhatsNewItems().size() != 0) {
            OldUserWhatsNewItem whatsNewItem = (OldUserWhatsNewItem) AppSession.getLocalConfig().getWhatsNew().getWhatsNewItems().toArray()[0];

            if (whatsNewItem.getName().equals(ONBOARDING_TARGET_PAGE) && !LocationUtils.isGpsEnabled()) {
                showLocationAlert();
            }
        }
    }

    @Override
    public void showWalkthrough() {
        // Same check as showWhatsNewItems, applied to the first walkthrough page.
        if (AppSession.getLocalConfig().getWhatsNew() != null && AppSession.getLocalConfig().getWhatsNew().getWalkThroughPages().size() != 0) {
            NewUserWhatsNewItem whatsNewItem = (NewUserWhatsNewItem) AppSession.getLocalConfig().getWhatsNew().getWalkThroughPages().toArray()[0];

            if (whatsNewItem.getName().equals(ONBOARDING_TARGET_PAGE) && !LocationUtils.isGpsEnabled()) {
                showLocationAlert();
            }
        }
    }

    @Override
    public void onPanelSlide(float slideOffset) {
        // The first slide event of a drag locks the pager so horizontal swipes don't fight the
        // panel, and it shows the dismiss button.
        if (!panelSliding) {
            panelSliding = true;
            pager.setSwipeEnabled(false);

            dismissButton.setVisibility(View.VISIBLE);
        }
        // At offset 1 swiping is re-enabled, dismiss is hidden again and panelSliding resets, so
        // the next drag repeats the first-event step.
        if (slideOffset == 1) {
            pager.setSwipeEnabled(true);
            panelSliding = false;

            dismissButton.setVisibility(View.GONE);
        }

        // The ramp (slideOffset - 0.5) * 4 maps offsets 0.5 to 0.75 onto 0 to 1, and dismiss gets
        // the offset minus that ramp. At offset 0.5 dismiss is 0.5 and the paginator or OK button
        // is 0. At 0.75 they are -0.25 and 1, and at 0 they are 2 and -2.
        dismissButton.setAlpha((float) (slideOffset - (((slideOffset - 0.5) * 4))));
        if (singlePage) {
            okButton.setAlpha((float) ((slideOffset - 0.5) * 4));
        } else {
            paginatorContainer.setAlpha((float) ((slideOffset - 0.5) * 4));
        }
    }

    @Override
    public void onClick(View v) {
        // The current page's cached fragment is looked up before dispatch, and the dismiss and
        // expander branches use its panel views.
        WhatsNewPageFragment fragment = (WhatsNewPageFragment) adapter.getFragment(currentPage);

        if (v.getId() == R.id.skip_button) {
            finishWalkthrough();
        } else if (v.getId() == R.id.dismiss_button) {
            // Collapses the pane, returns the scroll to the top, then turns off sliding so the
            // panel stays down until the expander turns it back on.
            fragment.getPanelViews().slidingPanel.collapsePane();
            fragment.getPanelViews().scrollView.scrollTo(0, 0);
            fragment.getPanelViews().slidingPanel.setSlidingEnabled(false);
        } else if (v.getId() == R.id.ok_got_it_button) {
            // Closes the screen first and then sends the agreement, whose callbacks still show
            // their toasts on this activity.
            finishWalkthrough();
            submitUserAgreement();
        } else if (v.getId() == R.id.done_button) {
            finishWalkthrough();
        } else if (v.getId() == R.id.next_button) {
            pager.setCurrentItem(currentPage + 1);
        } else if (v.getId() == R.id.panel_expander && fragment.isPanelEnabled()) {
            fragment.getPanelViews().slidingPanel.expandPane();
            fragment.getPanelViews().slidingPanel.setSlidingEnabled(true);
        }
    }

    /**
     * Finishing calls showEmpty, which ends the screen.
     */
    private void finishWalkthrough() {
        showEmpty();
    }

    private void submitUserAgreement() {
        // Signs the agreement with fixed arguments. A response whose status isn't 200 shows its
        // info text, and a failed request shows a fixed network-failure message.
        new SignUserAgreementRequest("", "1", "", "", true).execute(null, new SuccessGarroTia<UserAgreementSign>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessUi(UserAgreementSign responseObject) {
                if (responseObject.getStatus() != 200) {
                    Toast.makeText(WhatsNewActivity.this, responseObject.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(ApiError errorObject) {
                Toast.makeText(WhatsNewActivity.this, "提交失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixelsOffset) {
        // While scrolling from the second-last page, offset runs from 0 to 1 toward the last page,
        // fading skip and next out and done in; at offset 0.5 all three sit at alpha 0.5. With a
        // single page count-2 is -1, so this never matches.
        if (position == adapter.getCount() - 2) {
            if (doneButton.getVisibility() == View.GONE) {
                doneButton.setAlpha(0);
                doneButton.setVisibility(View.VISIBLE);
            }

            if (skipButton.getVisibility() == View.GONE) {
                skipButton.setVisibility(View.VISIBLE);
            }
            if (nextButton.getVisibility() == View.GONE) {
                nextButton.setVisibility(View.VISIBLE);
            }

            skipButton.setAlpha(1 - offset);
            nextButton.setAlpha(1 - offset);
            doneButton.setAlpha(offset);
        }

        // A position above the last recorded one commits the end state: on the last page only done
        // shows, otherwise skip and next show and done hides.
        if (lastPage < position) {
            if (position == adapter.getCount() - 1) {
                skipButton.setAlpha(0);
                nextButton.setAlpha(0);

                skipButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                doneButton.setAlpha(1);
            } else {
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                skipButton.setAlpha(1);
                nextButton.setAlpha(1);
                doneButton.setAlpha(0);
                doneButton.setVisibility(View.GONE);
            }
            lastPage = position;
        } else {
            // A repeat or lower position forces only the last page to the done-only state, and
            // other pages keep the alphas set by the cross-fade above.
            if (position == adapter.getCount() - 1) {
                skipButton.setAlpha(0);
                nextButton.setAlpha(0);
                doneButton.setAlpha(1);
                lastPage = position;
                skipButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;

        // A null fragment lookup skips the check. A page whose target matches the onboarding
        // target prompts for location while GPS is off.
        if (adapter.getFragment(position) != null && ((WhatsNewPageFragment) adapter.getFragment(currentPage)).getTargetPage().equals(ONBOARDING_TARGET_PAGE)) {
            if (!LocationUtils.isGpsEnabled()) {
                showLocationAlert();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPanelExpanded() {
        // An expanded panel keeps the pager locked until onPanelCollapsed turns swiping back on.
        pager.setSwipeEnabled(false);
        panelSliding = false;
    }

    @Override
    public String getRationaleMessage(String permission, int requestCode) {
        // Fine location with request code 1 gets the tutorial rationale, and any other permission
        // or code gets the default text.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && requestCode == 1) {
            return T.permissionsDetails.tutorialLocation;
        }
        return T.permissionsDetails.defaultText;
    }

    @Override
    public String getNeverAskAgainMessage(String permission, int requestCode) {
        return T.permissionsDetails.defaultTextNeverAskAgain;
    }

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
        // Both permission outcomes close the screen.
        showEmpty();
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode) {
        showEmpty();
    }

    /**
     * Builds each page fragment from its position and the ordinal of the presenter's type. The
     * count and type are captured once at construction, so later presenter changes don't reach the
     * adapter.
     */
    public static class WhatsNewPagerAdapter extends CachingFragmentPagerAdapter {

        private final int pageCount;
        private Enum walkthroughType;

        public WhatsNewPagerAdapter(FragmentManager fm, WhatsNewPresenter presenter) {
            super(fm);
            this.pageCount = presenter.getCount();
            this.walkthroughType = presenter.getType();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are "Page " plus the zero-based index, for example "Page 0".
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {
            return WhatsNewPageFragment.newInstance(position, walkthroughType.ordinal());
        }
    }
}
