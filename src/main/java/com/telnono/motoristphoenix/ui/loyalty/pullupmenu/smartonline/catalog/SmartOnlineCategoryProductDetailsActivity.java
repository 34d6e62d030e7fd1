/*
 * Shows one loyalty catalog product and lets the user redeem it or toggle whether it is on their
 * wish list. start puts the product and its category name into intent extras. onCreateBase binds
 * the views, reads those extras, fills in the title, image, points, optional money part and
 * description, and shows the user's point balance. It then asks LoyaltyBusiness to refresh the
 * user so the balance text can be updated. Taps on the secondary button reach onClick, which sends
 * an add or remove request based on the product's current wish list flag and updates the flag and
 * the button only when the request succeeds. The shared product field stays null when the extras
 * are incomplete, so both click paths check it first.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.telnono.motoristphoenix.service.loyalty.wishlist.AddToWishListRequest;
import com.telnono.motoristphoenix.service.loyalty.wishlist.RemoveFromWishListRequest;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;

/**
 * Activity shows specific shopping Product's details.
 */
public class SmartOnlineCategoryProductDetailsActivity extends BaseActionBarActivity implements View.OnClickListener
{

    /**
     * Views
     */
    @InjectView(R.id.product_details_image) PhoenixImageView detailsImageView;
    /**
     * These fields are set by ButterKnife.inject in onCreateBase and are null until then.
     */
    @InjectView(R.id.user_info_layout) RelativeLayout userInfoLayout;
    @InjectView(R.id.user_balance_label) MGTextView userBalanceLabel;
    @InjectView(R.id.user_updated_text) MGTextView userBalanceUpdateText;
    @InjectView(R.id.user_balance_value) MGTextView userBalanceValue;
    @InjectView(R.id.product_title) MGTextView detailsTitle;
    @InjectView(R.id.product_points_value) MGTextView detailsPointsValue;
    @InjectView(R.id.product_points_unit) MGTextView detailsPointsLabel;
    @InjectView(R.id.product_details_description) MGTextView detailsDescription;
    @InjectView(R.id.product_details_button) PhoenixTextViewLoading redeemButton;
    @InjectView(R.id.product_money_value) MGTextView moneyText;
    @InjectView(R.id.product_money_unit) MGTextView moneyUnit;

    /**
     * Product class
     */
    SolCategoryProduct product;

    /**
     * personal method to start this activity (pass parameters to SmartOnlineCategoryProductDetailsActivity)
     *
     * @param parent          is parent activity context
     * @param categoryProduct is the product to show
     * @param categoryName    is the name of the product's category
     */
    public static void start(Activity parent, SolCategoryProduct categoryProduct, String categoryName) {
        // The extra keys used here must match the keys read back in onCreateBase.
        Intent intent = new Intent(parent, SmartOnlineCategoryProductDetailsActivity.class);
        intent.putExtra("categoryProduct", categoryProduct);
        intent.putExtra("categoryName", categoryName);
        // Because the screen is started for a result, the parent receives request code 777 in
        // onActivityResult.
        parent.startActivityForResult(intent, 777);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_sol_category_product_details;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // ButterKnife.inject has to run before any view field below is used, otherwise those
        // fields are still null.
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);

        /*
         * Getting data passed to the activity and then show details
         */
        Bundle extras = getIntent().getExtras();
        if ((extras != null))
        {
            Serializable serializable = extras.getSerializable("categoryProduct");
            // Both extras must be present; if either is missing, product stays null, no product
            // details are filled in, and the redeem and wish list handlers do nothing.
            if (serializable != null && extras.getSerializable("categoryName") != null) {

                product = (SolCategoryProduct) serializable;
                String categoryName = extras.getString("categoryName");

                // The subtitle is set only when the category name is not empty.
                if (!StringUtils.isEmpty(categoryName)) {
                    subTitleView.setText(categoryName);
                    subTitleView.setAllCaps(true);
                }
                titleView.setText(product.getName());
                titleView.setAllCaps(true);
                titleView.setVisibility(View.VISIBLE);

                // load images
                detailsImageView.setImageUrl(product.getThumbnailUrl());
                detailsTitle.setText(product.getName());
                detailsPointsValue.setText(String.valueOf(product.getPoints()));
                detailsPointsLabel.setText(T.solCatalog.points);
                // There are three cases for the money string. An empty string hides the money
                // views. A value that parses to zero, such as "0.00", also hides them. A
                // non-numeric value such as "abc" is caught below and hides them too. Any other
                // number shows them.
                if (!product.getMoney().isEmpty()) {
                    try {
                        Float moneymenu = Float.parseFloat(product.getMoney());
                        // The Float unboxes before comparing, so "0" and "0.0" both count as zero.
                        if (moneymenu == 0) {
                            moneyText.setVisibility(View.GONE);
                            moneyUnit.setVisibility(View.GONE);
                        } else {
                            // The raw string is displayed rather than the parsed float, so "12.50"
                            // keeps its trailing zero.
                            String buff = product.getMoney();
                            moneyText.setVisibility(View.VISIBLE);
                            moneyUnit.setVisibility(View.VISIBLE);
                            // With position 0, the layout rules chain the points unit, then the
                            // currency unit, then the amount. With a sign "€" and amount "12.5"
                            // this reads "+ €" followed by "12.5". Otherwise the default positions
                            // are kept and the plus sign moves to the amount, giving "+ 12.5" next
                            // to "€".
                            if (AppSettings.getInstance().getCurrencySymbolPosition() == 0) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moneyUnit.getLayoutParams();
                                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) moneyText.getLayoutParams();
                                params.addRule(RelativeLayout.RIGHT_OF, R.id.product_points_unit);
                                moneyUnit.setLayoutParams(params);
                                params2.addRule(RelativeLayout.RIGHT_OF, R.id.product_money_unit);
                                moneyText.setLayoutParams(params2);
                                moneyText.setText(buff);
                                moneyUnit.setText("+ " + AppSettings.getInstance().getCurrencySign());
                            } else {
                                moneyText.setText("+ " + buff);
                                moneyUnit.setText(AppSettings.getInstance().getCurrencySign());

                            }
                        }

                    } catch (NumberFormatException ex) {

                        moneyText.setVisibility(View.GONE);
                        moneyUnit.setVisibility(View.GONE);
                    }
                } else {
                    moneyText.setVisibility(View.GONE);
                    moneyUnit.setVisibility(View.GONE);
                }
                // The description is rendered as HTML, so markup in it is formatted rather than
                // shown as text.
                detailsDescription.setText(Html.fromHtml(product.getDescription()));
                // The redeem button shows only when a user is present, the product's points do not
                // exceed the user's balance minus pending points, the product is digitally
                // redeemable, and in-app redemption is enabled. For example, 500 points against a
                // balance of 450 hides it. The null check comes first so the balance is never read
                // from a missing user.
                redeemButton.setVisibility(ZalmevoConfig.solUser != null
                        && product.getPoints() <= ZalmevoConfig.solUser.getPointBalanceMinusPending()
                        && product.isDigitalRedeemable()
                        && ZalmevoConfig.isFeatureEnabled(FeatureEnum.InappRedemption) ? View.VISIBLE : View.GONE
                );
                redeemButton.setText(T.solCatalog.wantIt);
                // The image is set here, but the button is made visible and given its listener
                // only in the user block below.
                secondaryButton.setImageResource(R.drawable.favorite_selector);

                updateWishListState(product.isInWishList());
            }
        }

        // This block runs even when the extras were missing, so the balance can show without
        // product details.
        if (ZalmevoConfig.solUser != null) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(this);
            userInfoLayout.setVisibility(View.VISIBLE);
            userBalanceLabel.setText(T.solCatalog.pointBalance);
            userBalanceUpdateText.setText(T.solShellShop.textLastUpdate);
            userBalanceValue.setText(String.valueOf(ZalmevoConfig.solUser.getPointBalanceMinusPending()));
        } else {
            userInfoLayout.setVisibility(View.GONE);
        }

        // refresh the shown point balance
        if (ZalmevoConfig.solUser != null) {
            // Only the balance text is updated with the refreshed user; the redeem button's
            // visibility keeps the value computed from the earlier balance.
            LoyaltyBusiness.refreshUser(new WebServiceCallback<SolUser>(this) {
                @Override
                public void onSuccess(SolUser object) {
                    if (object != null) {
                        SmartOnlineCategoryProductDetailsActivity.this.userBalanceValue.setText(String.valueOf(object.getPointBalanceMinusPending()));
                    }
                }

                // Failures are ignored, so the balance shown before the refresh stays on screen.
                @Override
                public void onError(final WebServiceFailure failure) {

                }
            }, false);

        }
    }

    /**
     * Opens the redemption screen for the product
     */
    @OnClick(R.id.product_details_button)
    protected final void onClickRedeemButton() {
        // A tap when the extras were incomplete does nothing.
        if (product != null) {
            SmartOnlineCategoryProductRedemptionActivity.start(this, product);
        }
    }

    /**
     * on click event handler.
     *
     * @param v The view that was clicked
     */
    @Override
    public void onClick(final View v) {
        // Only the secondary button is handled; other ids fall through to the empty default.
        switch (v.getId()) {
            case R.id.secondaryButton:
                if (product != null) {
                    // The request type follows the product's current flag. The flag flips only in
                    // onSuccess, so a failed request leaves both the product and the button
                    // unchanged.
                    if (product.isInWishList()) {
                        RemoveFromWishListRequest request = new RemoveFromWishListRequest();
                        request.setCode(product.getCode());
                        // The button is disabled from onStart to onFinish, so it cannot be tapped
                        // again during that time.
                        LoyaltyBusiness.execute(request, new WebServiceCallback<Boolean>(this) {
                            @Override
                            public void onSuccess(Boolean object) {
                                // The returned Boolean is not examined; any success callback
                                // removes the product from the wish list locally.
                                product.setInWishList(false);
                                updateWishListState(false);
                            }

                            @Override
                            public void onStart() {
                                secondaryButton.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                secondaryButton.setEnabled(true);
                            }

                            @Override
                            public void onError(WebServiceFailure failure) {
                                // A generic error dialog is shown, with null passed as its
                                // message.
                                DialogUtils.showError(SmartOnlineCategoryProductDetailsActivity.this, null);
                            }
                        });
                    } else {
                        AddToWishListRequest request = new AddToWishListRequest();
                        request.setCode(product.getCode());
                        LoyaltyBusiness.execute(request, new WebServiceCallback<Boolean>(this) {
                            @Override
                            public void onSuccess(Boolean object) {
                                // As with removal, any success callback marks the product as
                                // wished for, whatever Boolean comes back.
                                product.setInWishList(true);
                                updateWishListState(true);
                            }

                            @Override
                            public void onStart() {
                                secondaryButton.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                secondaryButton.setEnabled(true);
                            }

                            @Override
                            public void onError(WebServiceFailure failure) {
                                DialogUtils.showError(SmartOnlineCategoryProductDetailsActivity.this, null);
                            }
                        });
                    }
                }
                break;
            default:
        }
    }

    /**
     * Update UI state of SolCategoryProduct
     *
     * @param isInWishList true if is in wishlist or false otherwise
     */
    private void updateWishListState(final boolean isInWishList) {
        String message = "Product after set id: " + product.getCode() + "// isFavorite: " + product.isInWishList() + "// should be favorite: " + isInWishList;
        // The button's selected state is what shows wish list membership on screen; callers update
        // the product's own flag separately.
        secondaryButton.setSelected(isInWishList);
    }
}
