/*
 * Shows the details of one reward option passed in the fragment arguments and reports the choice
 * to the hosting activity. onCreateView inflates the layout, binds the views through ButterKnife
 * and sets the title from the option's text, both on the title view and on the activity. It then
 * fills the remaining views from the option itself, or from a reward description request to the
 * service when the option's description, image resource or background is missing. Clicking the
 * button hands that same option to the activity if the activity implements RewardSelectListener.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;
import com.telnono.motoristphoenix.service.loyalty.getrewarddesc.RewardDesc;
import com.telnono.motoristphoenix.service.loyalty.getrewarddesc.RewardDescRequest;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class RegistrationRewardDetailsFragment extends BaseFragment {

    @InjectView(R.id.reward_details_background_image)
    PhoenixImageView backgroundImage;

    @InjectView(R.id.reward_details_icon_image)
    PhoenixImageView iconImage;

    @InjectView(R.id.reward_details_title)
    MGTextView rewardTitle;

    @InjectView(R.id.reward_details_subtitle)
    MGTextView rewardSubtitle;

    @InjectView(R.id.reward_details_description)
    MGTextView rewardDescription;

    @InjectView(R.id.reward_details_button)
    MGTextView rewardButton;

    /**
     * Option read from the "selected_reward_type" argument; it is both the object displayed here
     * and the one passed on by selectReward.
     */
    private RegistrationFormRewardOption selectedReward;

    @Override
    public View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from container are not applied to the
        // root view.
        View v = inflater.inflate(R.layout.fragment_registration_reward_details, null);
        ButterKnife.inject(this, v);

        Bundle b;
        b = getArguments();
        if (b != null) {
            selectedReward = (RegistrationFormRewardOption) b.get("selected_reward_type");
        }

        // The activity is cast to BaseActionBarActivity to set its title, so this fragment has to
        // be hosted by one.
        if (selectedReward != null) {
            rewardTitle.setText(selectedReward.getText());
            ((BaseActionBarActivity) getActivity()).setTitle(selectedReward.getText());
        }

        rewardButton.setText(T.solAwardTypes.buttonSelectAward);

        // Local data is used only when the description and the image resource are non-empty and
        // the background is non-null; if any one of them is missing, a request is made. For
        // example, an option with text and a description but an empty image resource still goes to
        // the service.
        if (selectedReward.getDescription() == null || selectedReward.getDescription().length() == 0
            || selectedReward.getImageResource() == null || selectedReward.getImageResource().length() == 0
            || selectedReward.getImageBackground() == null) {
            RewardDescRequest rewardRequest = new RewardDescRequest();
            rewardRequest.setCountryCode(ZalmevoConfig.currentLocale.getCountryCode());
            rewardRequest.setLanguageCode(ZalmevoConfig.currentLocale.getLanguageCode());
            // The option's value is sent in its string form to identify which reward description
            // to load.
            rewardRequest.setValue(String.valueOf(selectedReward.getValue()));
            LoyaltyBusiness.loadRewardDesc(rewardRequest, new WebServiceCallback((MGActivity) getActivity()) {

                @Override
                public final void onSuccess(
                    Object o) {
                    RewardDesc response = (RewardDesc) o;
                    // The service response replaces the title that was set earlier from the
                    // option's text.
                    rewardTitle.setText(response.getTitle());
                    rewardSubtitle.setText(response.getLoyaltyProgramText());
                    rewardDescription.setText(response.getDescription());
                    iconImage.setImageUrl(response.getImageUrl());
                    backgroundImage.setImageUrl(response.getImageUrlBackground());
                }

                @Override
                public final void onFailure(
                    WebServiceFailure failure) {
                    // Failures go to failure.notifyListeners, and the views keep whatever was set
                    // before the call.
                    failure.notifyListeners();
                }
            });
        } else {
            RegistrationFormRewardOption response = selectedReward;
            rewardTitle.setText(response.getText());
            rewardSubtitle.setText(response.getLoyaltyProgramText());
            rewardDescription.setText(response.getDescription());
            // In this branch the option's image resource and background strings are used directly
            // as image URLs.
            iconImage.setImageUrl(response.getImageResource());
            backgroundImage.setImageUrl(response.getImageBackground());
        }
        return v;
    }

    @OnClick(R.id.reward_details_button)
    protected final void selectReward() {
        // The instanceof check makes the click do nothing when the host activity does not
        // implement RewardSelectListener.
        if (getActivity() instanceof RewardSelectListener) {
            ((RewardSelectListener) getActivity()).onRewardSelected(selectedReward);
        }
    }
}
