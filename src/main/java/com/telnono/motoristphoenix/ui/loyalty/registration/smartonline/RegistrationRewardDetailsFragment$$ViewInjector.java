/*
 * Binds the views of RegistrationRewardDetailsFragment by resource id and wires the details button
 * to selectReward. inject runs against an inflated view, and reset clears the same six fields
 * again.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class RegistrationRewardDetailsFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final RegistrationRewardDetailsFragment target, Object source) {
        View view;
        // Each findRequiredView call gets a description naming the field; ButterKnife's finder
        // uses it in its failure when the id is absent from source.
        view = finder.findRequiredView(source, R.id.reward_details_background_image, "field 'backgroundImage'");
        target.backgroundImage = (PhoenixImageView) view;
        view = finder.findRequiredView(source, R.id.reward_details_icon_image, "field 'iconImage'");
        target.iconImage = (PhoenixImageView) view;
        view = finder.findRequiredView(source, R.id.reward_details_title, "field 'rewardTitle'");
        target.rewardTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.reward_details_subtitle, "field 'rewardSubtitle'");
        target.rewardSubtitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.reward_details_description, "field 'rewardDescription'");
        target.rewardDescription = (MGTextView) view;
        // The button view is stored in rewardButton and also given a click listener, so a click
        // calls selectReward on the target captured by the final parameter.
        view = finder.findRequiredView(source, R.id.reward_details_button, "field 'rewardButton' and method 'selectReward'");
        target.rewardButton = (MGTextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public final void onClick(
                            android.view.View p0
                    )
                    {
                        target.selectReward();
                    }
                }
        );
    }

    /**
     * Sets the six view fields back to null; the click listener stays attached to the button view
     * itself.
     */
    public static void reset(RegistrationRewardDetailsFragment target) {
        target.backgroundImage = null;
        target.iconImage = null;
        target.rewardTitle = null;
        target.rewardSubtitle = null;
        target.rewardDescription = null;
        target.rewardButton = null;
    }
}
