/*
 * Shows one Smiles gift that launch places in the intent, together with a flag, and opens with a
 * shared-element transition from the list row. onCreateBase reads the gift, binds the views once
 * and picks texts by whether the gift is empty, redeemed or claimed. bindSubtitle and
 * bindActivation hold the parts that depend on state, and they run again after a successful
 * activation. Scrolling fades the action bar in over the header image, and tapping the terms
 * section animates its height and arrow together.
 */
package com.telnono.motoristphoenix.ui.loyalty.smiles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnono.motoristphoenix.business.SmilesGiftActivation;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesGift;
import com.telnono.motoristphoenix.ui.loyalty.smiles.customviews.CustomCheckButtonView;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.parser.Parser;

public class SmilesGiftDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * These extra keys are shared by launch and onCreateBase; the second carries the flag that
     * selects the cancel text in bindSubtitle.
     */
    private static final String GIFT_NAME = "GiftArg";
    private static final String HAS_CANCEL_BUTTON = "OfferHasActivatedGiftArg";

    View backButton;
    View actionBar;
    View alphaOverlay;
    View noInternetContainer;
    View noInternetHeader;

    PhoenixImageView image;
    private TextView subtitle;

    private View activationContainer;
    private TextView activationTitle;
    private TextView activationSubtitle;
    CustomCheckButtonView activationSwitch;

    private View termsContainer;
    private TextView termsTitle;
    TextView termsContent;
    View termsArrow;
    private AnimatorSet termsAnimator;

    SmilesGift gift;
    private boolean offerHasActivatedGift;

    /**
     * Sends the gift and flag as extras and animates the list row and its title into the views
     * named profile and title. The gift is read back with getSerializable.
     */
    public static void launch(Activity activity, SmilesGift gift, boolean offerHasClaimedGift, SmilesGiftsAdapter.GiftHolder holder) {
        Intent intent = new Intent(activity, SmilesGiftDetailActivity.class);
        intent.putExtra(GIFT_NAME, gift);
        intent.putExtra(HAS_CANCEL_BUTTON, offerHasClaimedGift);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                Pair.create(holder.itemView, "profile"),
                Pair.create(holder.titleView, "title"));
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no gift to show, so the screen fails at once rather than later
        // on a null gift.
        if (extras == null) {
            throw new IllegalArgumentException("Missing gift parameter");
        }

        gift = (SmilesGift) extras.getSerializable(GIFT_NAME);
        offerHasActivatedGift = extras.getBoolean(HAS_CANCEL_BUTTON);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.smiles_gift_scroll);
        backButton = findViewById(R.id.smiles_gift_back);
        actionBar = findViewById(R.id.smiles_gift_action_bar);
        alphaOverlay = findViewById(R.id.smiles_gift_alpha);
        noInternetContainer = findViewById(R.id.layout_no_internet_container);
        noInternetHeader = findViewById(R.id.no_internet_header);
        image = (PhoenixImageView) findViewById(R.id.smiles_gift_image);
        TextView title = (TextView) findViewById(R.id.smiles_gift_title);
        subtitle = (TextView) findViewById(R.id.smiles_gift_subtitle);
        activationContainer = findViewById(R.id.smiles_gift_activation_container);
        activationTitle = (TextView) findViewById(R.id.smiles_gift_activation_title);
        activationSubtitle = (TextView) findViewById(R.id.smiles_gift_activation_subtitle);
        activationSwitch = (CustomCheckButtonView) findViewById(R.id.smiles_gift_activation_switch);
        TextView description = (TextView) findViewById(R.id.smiles_gift_description);
        termsContainer = findViewById(R.id.smiles_gift_terms_and_conditions_container);
        termsTitle = (TextView) findViewById(R.id.smiles_gift_terms_and_conditions_title);
        termsContent = (TextView) findViewById(R.id.smiles_gift_terms_and_conditions_content);
        termsArrow = findViewById(R.id.smiles_gift_terms_and_conditions_arrow);

        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                // Alpha rises from 0 to 1 as the scroll covers the part of the overlay not hidden
                // by the action bar. For example, a 600 px overlay and a 100 px bar give 0.5 at
                // scrollY 250, and the value passes 1 beyond 500.
                float alphaOffset = (float) scrollY / (alphaOverlay.getHeight() - actionBar.getHeight());

                SmilesGiftDetailActivity.this.actionBar.setAlpha(alphaOffset);
                alphaOverlay.setAlpha(alphaOffset);
                backButton.setAlpha(1f - alphaOffset);
                // The white bottom-line background appears only once the bar is fully opaque.
                actionBar.setBackground(alphaOffset < 1f ? null : getResources().getDrawable(R.drawable.background_white_bottom_line));

                // The internet header follows the image bottom and stays below the action bar once scrolled past it
                noInternetContainer.setY(scrollY >= actionBar.getBottom() ? actionBar.getBottom() : image.getBottom() - noInternetHeader.getHeight() - scrollY);
            }
        });
        // The bar starts invisible, so the header image shows clearly until the first scroll
        // event.
        actionBar.setAlpha(0);

        backButton.setOnClickListener(this);

        // Redeemed gifts show their redeemed title and short description in place of the normal
        // ones.
        title.setText(gift.isRedeemed() ? gift.getRedeemedTitle() : gift.getTitle());

        description.setText(Html.fromHtml(gift.isRedeemed() ? gift.getRedeemedShortDescription() : gift.getShortDescription()));
        // LinkMovementMethod makes links in the HTML description tappable.
        description.setMovementMethod(LinkMovementMethod.getInstance());

        // An empty gift gets a fixed image and no activation or terms section; bindActivation is
        // not called, so the switch never gets a click listener.
        if (gift.isEmptyGift()) {
            image.setImageResource(R.drawable.smiles_empty_image);
            bindSubtitle();
            activationContainer.setVisibility(View.GONE);
            termsContainer.setVisibility(View.GONE);
        } else {
            String image = gift.getImage();
            // A gift with no image URL falls back to the placeholder drawable.
            if (StringUtils.isEmpty(image)) {
                this.image.setImageResource(R.drawable.placeholder_sl);
            } else {
                this.image.setImageUrl(image);
            }

            bindSubtitle();
            bindActivation();

            String generalConditionsValue = gift.getGeneralConditionsValue();
            // Terms are hidden for redeemed gifts and when there is no conditions text; otherwise
            // the container becomes the tap target that expands or collapses the content.
            if (StringUtils.isEmpty(generalConditionsValue) || gift.isRedeemed()) {
                termsContainer.setVisibility(View.GONE);
            } else {
                termsContainer.setOnClickListener(this);
                termsTitle.setText(T.smilesGiftDetail.termsAndConditions);
                termsContent.setMovementMethod(LinkMovementMethod.getInstance());
                termsContent.setText(Html.fromHtml(generalConditionsValue));
            }
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_smiles_gift_detail;
    }

    /**
     * Chooses the subtitle in priority order: the change text for an empty gift, then the cancel
     * text when the gift is unclaimed but the launch flag is set, then the redeemed subtitle, and
     * finally the end date. With no end date the subtitle stays empty. The same title and subtitle
     * are also passed to setTitles.
     */
    final void bindSubtitle() {
        String subtitleText = "";

        if (gift.isEmptyGift()) {
            subtitleText = gift.getChangeGift();
        } else if (!gift.isClaimed() && offerHasActivatedGift) {
            subtitleText = gift.getCancelButton();
        } else if (gift.isRedeemed()) {
            subtitleText = gift.getRedeemedSubtitle();
        } else {
            Date date = gift.getValidTo();
            if (date != null) {
                // The day-first pattern zero-pads day and month, so the ninth day of the fourth
                // month becomes 09/04 followed by the four-digit year, and the result is inserted
                // into the localized end-date text.
                DateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                subtitleText = StringUtils.format(T.smilesGiftDetail.endDate, outFormat.format(date));
            }
        }

        subtitle.setText(subtitleText);

        setTitles(gift.isRedeemed() ? gift.getRedeemedTitle() : gift.getTitle(), subtitleText);
    }

    @Override
    public void onEnterAnimationComplete() {
        // Fades the subtitle to full opacity over 600 ms once the enter transition has finished.
        subtitle.animate().setDuration(600).alpha(1).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smiles_gift_back:
                onBackPressed();
                break;
            case R.id.smiles_gift_activation_switch:
                // Taps on a disabled switch do nothing. While the request runs, the switch shows
                // its loading state.
                if (activationSwitch.isEnabled()) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        activationSwitch.setLoading(true);
                        SmilesGiftActivation.activateGift(gift, new WebServiceCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                GAEvent.SmilesDetailsSmilesActivateOfferSmilesOffer.send(gift.getOfferNr() + "-" + gift.getProductId());
                                // Marks the gift claimed locally so the rebind below shows the
                                // activated state without reloading it.
                                gift.setClaimed(true);
                                activationSwitch.setLoading(false);

                                // Recompute subtitle and activation text
                                if (isStateRunning()) {
                                    // Views are rebound only while the activity is still running,
                                    // because the callback can arrive after it has stopped.
                                    bindSubtitle();
                                    bindActivation();
                                }
                            }

                            @Override
                            public void onFailure(WebServiceFailure error) {
                                // Loading is cleared before the running check, so the switch
                                // resets even when no dialog can be shown.
                                activationSwitch.setLoading(false);
                                if (SmilesGiftDetailActivity.this != null && SmilesGiftDetailActivity.this.isStateRunning()) {
                                    new CustomDialogBuilder(SmilesGiftDetailActivity.this)
                                            .setTitle(T.smilesGiftDetail.activationErrorTitle)
                                            .setText(T.smilesGiftDetail.activationErrorText)
                                            .setButtonOneText(T.generalAlerts.alertButtonOk)
                                            .setButtonOneStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                                            .show();
                                }
                            }
                        });
                    } else {
                        // When offline, no request is sent and the switch stays as it was.
                        DialogUtils.showNoNetworkDialog(this);
                    }
                }
                break;
            case R.id.smiles_gift_terms_and_conditions_container:
                // Cancelling a running animation lets the new one start from the current height
                // and rotation, so quick repeated taps reverse midway.
                if (termsAnimator != null) {
                    termsAnimator.cancel();
                }

                termsAnimator = new AnimatorSet();
                termsAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                // Visibility decides the direction: visible content collapses and hidden content
                // expands.
                final boolean shouldCollapse = termsContent.getVisibility() == View.VISIBLE;

                ValueAnimator heightAnimator;
                if (shouldCollapse) {
                    // Collapses from the current height to 0, then sets the content to GONE at the
                    // end so it takes no space.
                    heightAnimator = ValueAnimator.ofInt(termsContent.getHeight(), 0);
                    heightAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            termsContent.setVisibility(View.GONE);
                        }
                    });
                } else {
                    View termsParent = (View) termsContent.getParent();
                    // The content is measured at the parent's inner width with unbounded height to
                    // learn its full wrapped height before it is shown. For example, a 1080 px
                    // parent with 32 px padding on each side measures at 1016 px.
                    int availableWidth = termsParent.getWidth() - termsParent.getPaddingLeft() - termsParent.getPaddingRight();
                    termsContent.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int height = termsContent.getMeasuredHeight();
                    termsContent.setVisibility(View.VISIBLE);
                    // Starts from the current height, which is 0 after a finished collapse or a
                    // partial height if a collapse was cancelled.
                    heightAnimator = ValueAnimator.ofInt(termsContent.getHeight(), height);
                    heightAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After expanding, the height returns to wrap content, so later text
                            // or width changes still fit.
                            termsContent.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            termsContent.requestLayout();
                        }
                    });
                }

                heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the animated height into the layout params and
                        // requests a new layout, which resizes the content step by step.
                        termsContent.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        termsContent.requestLayout();
                    }
                });

                ValueAnimator rotationAnimator;
                // The arrow turns from its current angle to -180 when expanding and back to 0 when
                // collapsing, so an interrupted turn continues from where it stopped.
                float currentRotation = termsArrow.getRotation();
                if (shouldCollapse) {
                    rotationAnimator = ValueAnimator.ofFloat(currentRotation, 0f);
                } else {
                    rotationAnimator = ValueAnimator.ofFloat(currentRotation, -180f);
                }

                rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        termsArrow.setRotation((Float) animation.getAnimatedValue());
                    }
                });

                // Height and arrow run side by side under the shared accelerate-decelerate
                // interpolator.
                termsAnimator.playTogether(heightAnimator, rotationAnimator);
                termsAnimator.start();
                break;
        }
    }

    /**
     * Claimed-but-unredeemed and redeemed gifts both show the check and the activated title, but
     * only the claimed case makes the activated subtitle visible. Only a gift that is neither
     * claimed nor redeemed gets the click listener. Button titles are parsed as HTML with jsoup
     * and reduced to plain text.
     */
    final void bindActivation() {
        if (gift.isClaimed() && !gift.isRedeemed()) {
            activationSwitch.showCheck();
            activationTitle.setText(Parser.parse(gift.getActivatedButtonTitle(), "").text());
            activationSubtitle.setText(T.smilesGiftDetail.activatedSubtitle);
            activationSubtitle.setVisibility(View.VISIBLE);
        } else if (gift.isRedeemed()) {
            activationSwitch.showCheck();
            activationTitle.setText(Parser.parse(gift.getActivatedButtonTitle(), "").text());
            activationSubtitle.setText(T.smilesGiftDetail.activatedSubtitle);
        } else {
            activationSwitch.setOnClickListener(this);
            activationTitle.setText(Parser.parse(gift.getActivateButtonTitle(), "").text());
            activationSubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResumeBase() {
        super.onResumeBase();
        // The content view is registered on resume and unregistered on pause, so registration
        // covers only the time the screen is in the foreground.
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public final void onPauseBase() {
        super.onPauseBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }
}
