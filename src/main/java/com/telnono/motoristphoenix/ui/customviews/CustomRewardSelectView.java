/*
 * Form row for choosing a reward. It inflates a row with an image, a type text, a check icon and a
 * prompt. A click starts RegistrationRewardSelectActivity, passing 666 and this row's params.
 * updateView shows the chosen option with its text in capitals, its image and a selected check
 * icon, and marks the row valid. getValue returns that option's value, or "" before any choice.
 * setParams preselects the option whose value equals the value in the params.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;
import com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.RegistrationRewardSelectActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class CustomRewardSelectView extends CustomFormRowView implements View.OnClickListener {

    private PhoenixImageView rewardImage;
    private MGTextView rewardTypeText;
    private ImageView checkRewardImage;
    private RegistrationFormRewardOption checkedOpt;
    private MGTextView selectTypeText;

    private Activity activity;

    public CustomRewardSelectView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflating with attachToRoot true adds the layout to this row, so v is this row and the
        // lookups search its children.
        View v = LayoutInflater.from(activity).inflate(R.layout.reward_select_row, this, true);
        checkRewardImage = (ImageView) v.findViewById(R.id.check_reward_image);
        rewardImage = (PhoenixImageView) v.findViewById(R.id.reward_image);
        rewardTypeText = (MGTextView) v.findViewById(R.id.reward_type_text);
        selectTypeText = (MGTextView) v.findViewById(R.id.select_reward_type_text);
        rewardTypeText.setText(T.solRegisterCard.selectAwardType);
        selectTypeText.setText(T.solRegisterCard.selectStateAwardType);
        // A default image is shown until an option is chosen.
        rewardImage.setImageResource(R.drawable.pecten_pull_up_menu);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnClickListener(this);
    }

    /**
     * The option stored here is what getValue reports, so data must not be null.
     */
    public void updateView(RegistrationFormRewardOption data) {
        checkedOpt = data;
        rewardTypeText.setText(data.getText());
        rewardTypeText.setAllCaps(true);
        checkRewardImage.setSelected(true);
        rewardImage.setImageUrl(data.getImageResource());
        notifyValidField();
    }

    @Override
    public void setParams(RegistrationFormParams params) {
        super.setParams(params);
        // Preselection happens only when the params hold a non-empty value and an options list.
        if (params.getValue() != null && params.getValue().length() > 0 && params.getOptions() != null) {
            for (RegistrationFormRewardOption op : params.getOptions()) {
                if (params.getValue().equals(op.getValue())) {
                    for (int i = 0; i < params.getOptions().size(); i++) {
                        if (params.getOptions().get(i).getValue().equals(op.getValue())) {
                            op.setImageResource(params.getOptions().get(i).getImageResource());
                        }
                    }
                    // updateView runs for each option with a matching value, so if several options
                    // share that value the last one wins.
                    updateView(op);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        RegistrationRewardSelectActivity.start(activity, 666, params);
    }

    @Override
    public void notifyNotValidField() {
        // Red text marks the row as invalid, and dark grey text in notifyValidField marks it as
        // valid again.
        rewardTypeText.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void notifyValidField() {
        rewardTypeText.setTextColor(getResources().getColor(R.color.dark_grey));
    }

    @Override
    public String getValue() {
        return checkedOpt == null ? "" : checkedOpt.getValue();
    }
}
