/*
 * Binds the redemption screen's views and click handlers onto a
 * SmartOnlineCategoryProductRedemptionActivity. inject looks up each view by id in the given
 * source, casts it to the field's declared type and stores it on the target. It also attaches
 * three click listeners: one starts redemption, one opens the forgot-password screen, and one
 * closes the activity. reset clears the same twelve references again.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineCategoryProductRedemptionActivity$$ViewInjector {
    /**
     * Each findRequiredView call throws when the source has no view with that id, and the quoted
     * description names the field in that error. The casts throw ClassCastException if the layout
     * declares a different widget type for the id. Because of this, the layout must contain every
     * listed id with the matching type before this runs.
     */
    public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.SmartOnlineCategoryProductRedemptionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
        target.productTitle = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.product_points_value, "field 'productPointsValue'");
        target.productPointsValue = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.product_points_unit, "field 'productPointsLabel'");
        target.productPointsLabel = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.product_redemption_email, "field 'emailView'");
        target.emailView = (com.cynovia.common.ui.customviews.PhoenixEditTextUnderlined) view;
        view = finder.findRequiredView(source, R.id.product_redemption_password, "field 'redemptionPassword'");
        target.redemptionPassword = (com.cynovia.common.ui.customviews.PhoenixEditTextUnderlined) view;
        view = finder.findRequiredView(source, R.id.product_redemption_button, "field 'redemptionButton' and method 'onClickRedemtionButton'");
        target.redemptionButton = (com.cynovia.common.ui.customviews.PhoenixTextViewLoading) view;
        // The anonymous listener captures the final target, so a tap on this button calls the
        // activity's redemption handler. The clicked view argument is ignored.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClickRedemtionButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.product_redemption_forget_pass_button, "field 'redemptionForgotPasswordButton' and method 'onClickForgotPasswordButton'");
        target.redemptionForgotPasswordButton = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // The forgot-password link is handled here, not by a method on the
                        // activity. It only opens ForgotPasswordActivity when the connectivity
                        // check passes, and no dialog listener is given. The activity itself
                        // serves as the launching context.
                        if (target.checkInternetWithDialog((DialogListener) null)) {
                            com.telnono.motoristphoenix.ui.loyalty.authentication.ForgotPasswordActivity.start(target);
                        }
                    }
                });
        view = finder.findRequiredView(source, R.id.verification_layout, "field 'verificationLayout'");
        target.verificationLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.confirmation_layout, "field 'confirmationLayout'");
        target.confirmationLayout = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.product_redemption_confirmation_title, "field 'confirmationTitle'");
        target.confirmationTitle = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.product_redemption_confirmation_text, "field 'confirmationText'");
        target.confirmationText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
        view = finder.findRequiredView(source, R.id.product_redemption_confirmation_button, "field 'confirmationButton' and method 'onClickConfirmationButton'");
        target.confirmationButton = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // The confirmation button simply closes the screen. Any result code was
                        // already set by the redemption success callback before this button
                        // becomes visible.
                        target.finish();
                    }
                });
    }

    /**
     * Only the field references are set to null. The click listeners attached in inject stay on
     * the views and still refer to the target.
     */
    public static void reset(com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.SmartOnlineCategoryProductRedemptionActivity target) {
        target.productTitle = null;
        target.productPointsValue = null;
        target.productPointsLabel = null;
        target.emailView = null;
        target.redemptionPassword = null;
        target.redemptionButton = null;
        target.redemptionForgotPasswordButton = null;
        target.verificationLayout = null;
        target.confirmationLayout = null;
        target.confirmationTitle = null;
        target.confirmationText = null;
        target.confirmationButton = null;
    }
}
