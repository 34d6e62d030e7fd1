/*
 * Shared offer-details screen: it inflates the details layout, looks up its views in onCreateBase,
 * and on every resume refreshes the no-internet header, then the progress area, then the
 * subclass's offer content. Subclasses supply the offer state (activated, expired, awarded), the
 * dates and code, the content filling and the share item. updateProgressView reads that state to
 * show either the expired/awarded badge, the arc progress panel or an activation animation. The
 * activity passes itself as the animator listener, and onOfferActivated sends an Apptentive event
 * that subclasses extend with their own activation request. The dialogShown flag keeps the
 * activation-failed dialog from opening twice.
 */
package com.telnono.motoristphoenix.ui.loyalty.offerdetails;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apptentive.android.sdk.Apptentive;
import com.telnono.motoristphoenix.ui.customviews.arcprogressview.ArcProgressView;
import com.telnono.motoristphoenix.ui.loyalty.offerdetails.animation.OfferAnimatorManager;
import com.cynovia.common.AppSettings;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Date;

public abstract class AbstractBaseOfferDetailsActivity extends BaseShareActionBarActivity implements OfferAnimatorManager.OfferAnimatorListener {

    /**
     * These views are set in onCreateBase and are protected so subclasses can fill them in
     * populateOffer; they are null before onCreateBase runs.
     */
    protected MGTextView titleText;
    protected MGTextView dateText;
    protected MGTextView contentText;
    /**
     * Not looked up here; the loyalty subclass assigns it, so it stays null in the shop screen,
     * which keeps its own descriptionText for that view id.
     */
    protected MGTextView subContentText;
    protected MGTextView participatingStationsButton;
    protected PhoenixImageView offerImage;
    protected View gradientView;
    protected ImageView awardedImage;
    protected MGTextView statusText;
    protected View progressContainer;

    private ViewGroup imageContainer;
    private ArcProgressView progressView;
    private View expiredAwardedView;
    /**
     * True while the activation-failed dialog is open, so repeated failures do not stack dialogs;
     * only the dialog's cancel and positive callbacks clear it.
     */
    private boolean dialogShown = false;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        titleText = (MGTextView) findViewById(R.id.offers_details_title);
        dateText = (MGTextView) findViewById(R.id.offers_details_date);
        contentText = (MGTextView) findViewById(R.id.offers_details_content);
        participatingStationsButton = (MGTextView) findViewById(R.id.participating_stations_button);
        offerImage = (PhoenixImageView) findViewById(R.id.offer_image);
        imageContainer = (ViewGroup) findViewById(R.id.offer_details_image_container);
        progressView = (ArcProgressView) findViewById(R.id.offer_progress_view);
        expiredAwardedView = findViewById(R.id.offer_expired_awarded_view);
        gradientView = findViewById(R.id.gradient);
        progressContainer = findViewById(R.id.offer_progress_container);
        awardedImage = (ImageView) findViewById(R.id.offer_expired_awarded_iv);
        statusText = (MGTextView) findViewById(R.id.offer_expired_awarded_tv);
        // Sets the screen heading from the localized text table; the offer's own title goes into
        // titleText later in populateOffer.
        titleView.setText(T.myOffersOfferDetails.titleOfferDetails);
        // Starts hidden and no shown subclass makes it visible; the subclasses write their
        // description into the sub-content view instead.
        contentText.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        // The shop screen overrides this with its own layout, which must still hold every id
        // looked up in onCreateBase because updateProgressView uses those views without null
        // checks.
        return R.layout.activity_my_offers_details;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
        updateProgressView();
        populateOffer();
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }


    /**
     * Update the progress view
     */
    protected final void updateProgressView() {
        // Expired or awarded wins over activated: an offer that is both activated and expired gets
        // the badge and no progress arc.
        if (isExpired() || isAwarded()) {
            expiredAwardedView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.VISIBLE);
        } else if (isActivated()) {
            imageContainer.setVisibility(View.VISIBLE);
            expiredAwardedView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            // The panel gets the dates and code from the subclass; with no offer loaded these are
            // null, and the loyalty subclass always passes a null code.
            progressView.setEmptyStyleResource(R.style.TextWhite47);
            progressView.configureImagePanel(isActivated(), getStartDate(), getEndDate(), getOfferCode());
        } else {
            expiredAwardedView.setVisibility(View.GONE);
            // Reached when the offer is neither expired, awarded nor activated; the visibility of
            // progressView and imageContainer is left unchanged, and this activity is passed as
            // the listener for activation callbacks such as onOfferActivated.
            OfferAnimatorManager offerAnimatorManager = new OfferAnimatorManager(imageContainer);
            offerAnimatorManager.startAnimation(this);
        }
    }

    /**
     * Populates the offer information.
     */
    protected abstract void populateOffer();

    /**
     * Shows the activation failed dialog.
     */
    protected final void showActivationFailedDialog() {
        // A failure reported while the dialog is still open is dropped until the user cancels or
        // confirms it.
        if (!dialogShown) {
            dialogShown = true;
            GenericDialogParam param = new GenericDialogParam();
            param.setDialogText(T.myOffersOfferDetails.textOfferActivationFailed);
            param.setDialogPositiveButtonText(T.myOffersOfferDetails.alertButtonOk);
            DialogUtils.showDialog(this, param, new DialogListener() {
                @Override
                public final void onCancel() {
                    dialogShown = false;
                    super.onCancel();
                }

                @Override
                public final void onPositiveClick() {
                    dialogShown = false;
                    super.onPositiveClick();
                }
            });
        }
    }

    /**
     * Notification that the offer has been activated
     */
    @Override
    public void onOfferActivated() {
        // The event is sent only when the Apptentive feature is enabled; the subclasses call super
        // first and then start their own activation request.
        if (AppSettings.isFeatureEnabled(FeatureEnum.Apptentive)) {
            Apptentive.engage(PhoenixApplication.getInstance(), "LoyaltyActivateOffer");
        }
    }

    /**
     * Get the share item.
     *
     * @return The item.
     */
    @Override
    protected abstract ShareItem getShareItem();

    /**
     * The state queries are called from updateProgressView on every resume, before populateOffer,
     * whether or not an offer was found.
     */
    protected abstract boolean isActivated();

    protected abstract boolean isExpired();

    protected abstract boolean isAwarded();

    /**
     * The start date, end date and code are passed only to the progress panel; the subclasses
     * return null for them when no offer is loaded.
     */
    protected abstract Date getStartDate();

    protected abstract Date getEndDate();

    protected abstract String getOfferCode();

}
