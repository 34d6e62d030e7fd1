/*
 * Backs a list of registration reward options, one row per option. Each row is inflated once from
 * the reward item layout, and its views are bound into a ViewHolder that is stored as the row's
 * tag. Recycled rows reuse that holder, so getView only rewrites the title, description and image
 * URL for the position. The options are copied when the adapter is built.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to present the reward options
 */
public class RegistrationRewardSelectAdapter extends BaseAdapter {

    private List<RegistrationFormRewardOption> rewardOptions;
    private LayoutInflater inflater;

    /**
     * The constructor
     *
     * @param activity    the activity
     * @param rewardOptions The list of reward options
     */
    public RegistrationRewardSelectAdapter(Activity activity, List<RegistrationFormRewardOption> rewardOptions) {
        // Copying keeps the count and rows fixed even if the caller later changes its list; a null
        // list fails here with NullPointerException.
        this.rewardOptions = new ArrayList<>(rewardOptions);
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return rewardOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return getOption(position);
    }

    /**
     * Gets the option at given position
     * @param position position of option
     * @return the desired option
     */
    private RegistrationFormRewardOption getOption(int position) {
        return rewardOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the option's hashCode, so equal options share an id.
        return rewardOptions.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_registration_reward_type_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries a holder, because each row gets one as its tag when it
            // is first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        RegistrationFormRewardOption option = getOption(position);
        holder.rewardTitle.setText(option.getText());
        holder.rewardDescription.setText(option.getDescription());
        holder.rewardImage.setImageUrl(option.getImageResource());

        return convertView;
    }

    /**
     * Holds the row's views so the lookups run once per inflated row rather than on every bind.
     */
    static class ViewHolder {
        @InjectView(R.id.reward_type_title) MGTextView rewardTitle;
        @InjectView(R.id.reward_type_description) MGTextView rewardDescription;
        @InjectView(R.id.reward_type_image_view) PhoenixImageView rewardImage;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
