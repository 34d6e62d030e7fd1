/*
 * Shows one loyalty catalog product and lets the signed-in user redeem it by entering a password.
 * The product arrives as a serializable intent extra and fills the title and points fields. A tap
 * on the redemption button checks connectivity, validates the password and sends a redeem request.
 * A failure maps the service status code to an alert dialog. A success swaps the verification form
 * for a confirmation panel and sets result code 888 for the caller, which started this screen with
 * request code 777.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.ErrorCodes;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.request.RedeemProductRequest;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixEditTextUnderlined;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;

/**
 * The form for smart online product redemption
 */
public class SmartOnlineCategoryProductRedemptionActivity extends BaseActionBarActivity {
    /**
     * These fields are filled by the view injector, which assigns them directly by name, so
     * renaming one means changing the injector too.
     */
    @InjectView(R.id.product_title)
    MGTextView productTitle;
    @InjectView(R.id.product_points_value)
    MGTextView productPointsValue;
    @InjectView(R.id.product_points_unit)
    MGTextView productPointsLabel;
    @InjectView(R.id.product_redemption_email)
    PhoenixEditTextUnderlined emailView;
    @InjectView(R.id.product_redemption_password)
    PhoenixEditTextUnderlined redemptionPassword;
    @InjectView(R.id.product_redemption_button)
    PhoenixTextViewLoading redemptionButton;
    @InjectView(R.id.product_redemption_forget_pass_button)
    MGTextView redemptionForgotPasswordButton;
    @InjectView(R.id.verification_layout)
    LinearLayout verificationLayout;
    @InjectView(R.id.confirmation_layout)
    RelativeLayout confirmationLayout;
    @InjectView(R.id.product_redemption_confirmation_title)
    MGTextView confirmationTitle;
    @InjectView(R.id.product_redemption_confirmation_text)
    MGTextView confirmationText;
    @InjectView(R.id.product_redemption_confirmation_button)
    MGTextView confirmationButton;

    /**
     * This stays null when the intent carries no "categoryProduct" extra, and in that case the
     * redemption handler returns without sending anything.
     */
    private SolCategoryProduct categoryProduct;

    /**
     * Start new instance of the activity
     *
     * @param context         - current context
     * @param categoryProduct - selected product for redeem
     */
    public static void start(Activity context, final SolCategoryProduct categoryProduct) {
        Intent starter = new Intent(context, SmartOnlineCategoryProductRedemptionActivity.class);
        // The key "categoryProduct" must match the key read back in onCreateBase, or the product
        // never reaches the screen.
        starter.putExtra("categoryProduct", categoryProduct);
        // Request code 777 lets the calling activity pick out this screen's result, which is 888
        // after a successful redemption.
        context.startActivityForResult(starter, 777);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_sol_category_product_redemption;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Injection comes right after the base setup and before any field is touched below,
        // because every view field is null until it runs.
        ButterKnife.inject(this);
        Bundle savedExtras = getIntent().getExtras();
        if (savedExtras != null) {
            Serializable tmp = savedExtras.getSerializable("categoryProduct");
            if (tmp != null) {
                categoryProduct = (SolCategoryProduct) tmp;
                productTitle.setText(categoryProduct.getName());
                // Points are shown as plain digits; for example a product worth 300 points
                // displays "300", with the unit text in the separate label beside it.
                productPointsValue.setText(String.valueOf(categoryProduct.getPoints()));
                productPointsLabel.setText(T.solCatalog.points);
            }
        }
        //setup text for all controls on the page
        titleView.setText(T.solCatalog.topTitle);
        emailView.setHint(T.solCatalog.emailHint);
        redemptionPassword.setHint(T.solCatalog.passwordHint);
        redemptionButton.setText(T.solCatalog.buttonLogIn);
        redemptionForgotPasswordButton.setText(T.solCatalog.linkForgotPassword);
        confirmationTitle.setText(T.solCatalog.confirmationTitle);
        confirmationText.setText(T.solCatalog.confirmationText);
        confirmationButton.setText(T.solCatalog.confirmationButton);
        // The email field is prefilled from the user held in ZalmevoConfig, so the user normally
        // only has to type the password.
        emailView.setText(ZalmevoConfig.solUser.getEmail());
    }

    @OnClick(R.id.product_redemption_button)
    protected final void onClickRedemtionButton() {
        // Nothing else runs when the connectivity check fails, so no validation or request happens
        // while offline.
        if (checkInternetWithDialog((DialogListener) null)) {
            // The password validity result both marks the field and decides whether the request is
            // sent. The user sees the invalid state even though the method then returns early.
            boolean validPassword = PasswordMasker.isValidPassword(redemptionPassword.getText().toString());
            redemptionPassword.setFieldValid(validPassword);
            if (!validPassword || categoryProduct == null) {
                return;
            }
            RedeemProductRequest redeemProductRequest = new RedeemProductRequest();
            redeemProductRequest.setProductCode(categoryProduct.getCode());
            redeemProductRequest.setCardId(ZalmevoConfig.solUser.getCardId());
            // The password is read from the field a second time here. The request carries the
            // product code, the user's card id and this password.
            redeemProductRequest.setPassword(redemptionPassword.getText().toString());
            hideKeyboard(redemptionButton);
            LoyaltyBusiness.redeemProduct(redeemProductRequest, new WebServiceCallback<Void>() {
                @Override
                public void onRequestStart() {
                    // The button's loading animation covers the whole request and is stopped in
                    // onRequestFinish.
                    redemptionButton.startLoadingAnimation();
                }

                @Override
                public void onRequestFinish() {
                    redemptionButton.stopLoadingAnimation();
                }

                @Override
                public void onFailure(WebServiceFailure error) {
                    // The failure's response object is cast to SmartOnlineErrorResponse, and its
                    // status is an Integer that may be null.
                    Integer errorCode = ((SmartOnlineErrorResponse) error.getResponseObject()).getResponseStatus();
                    GenericDialogParam dialogParam = new GenericDialogParam();
                    // Calling equals on the ErrorCodes constants lets a null status fall through
                    // every branch to the explicit null check without a NullPointerException. A
                    // null status is reported as a lost connection.
                    if (ErrorCodes.INVALID_PASSWORD.equals(errorCode)) {
                        dialogParam.setDialogText(T.solCatalog.alertInvalidPassword);
                        // Only the two password-related codes also mark the password field
                        // invalid. The other codes just show their alert text.
                        redemptionPassword.setFieldValid(false);
                    } else if (ErrorCodes.INVALID_CARD_ID.equals(errorCode)) {
                        dialogParam.setDialogText(T.solCatalog.alertInvalidCardId);
                    } else if (ErrorCodes.NO_USER_WITH_PASSWORD.equals(errorCode)) {
                        dialogParam.setDialogText(T.solCatalog.alertThereIsNoUserWithThisPassword);
                        redemptionPassword.setFieldValid(false);
                    } else if (ErrorCodes.GIFT_NOT_ALLOWED_FOR_MOBILE_PARTNER.equals(errorCode)) {
                        dialogParam.setDialogText(T.solCatalog.alertGiftIsNotAllowedForMobilePartner);
                    } else if (ErrorCodes.NO_VALID_PRODUCT_WITH_CODE.equals(errorCode)) {
                        dialogParam.setDialogText(T.solCatalog.alertThereIsNoValidProductWithThisCode);
                    } else if (ErrorCodes.NOT_ENOUGH_POINTS.equals(errorCode)) {
                        dialogParam.setDialogText(T.solCatalog.alertUserDoesNotHaveEnoughPoints);
                    } else if (errorCode == null) {
                        dialogParam.setDialogText(T.solCatalog.alertNoInternetConnection);
                    } else {
                        dialogParam.setDialogText(T.solCatalog.alertUnknownError);
                    }
                    dialogParam.setDialogPositiveButtonText(T.solCatalog.buttonOk);
                    // Every failure path ends in the same single-button dialog, and only its text
                    // differs by status code.
                    DialogUtils.showDialog(SmartOnlineCategoryProductRedemptionActivity.this, dialogParam, null);
                }

                @Override
                public void onSuccess(Void data) {
                    //show redemption confirmation layout
                    confirmationLayout.setVisibility(View.VISIBLE);
                    // After success the form is hidden and the confirmation panel shown. The
                    // activity stays open until its confirmation button calls finish.
                    verificationLayout.setVisibility(View.GONE);
                    // Result 888 is what the caller receives for request 777 once this screen
                    // closes.
                    setResult(888);
                }
            });
        }
    }
}
