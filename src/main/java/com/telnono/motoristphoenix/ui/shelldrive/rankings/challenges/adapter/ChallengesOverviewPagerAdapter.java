/*
 * Supplies the pages of the featured challenges carousel to a ViewPager, one inflated page per
 * challenge showing its date text, name, subtitle and rounded image. The row adapter passes the
 * list in through setFeaturedChallenges and sets a click listener that receives the tapped
 * challenge. Pages are built in instantiateItem and removed in destroyItem, and the page view
 * itself serves as the pager's key object.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.helper.ChallengeDateHelper;
import com.cynovia.common.ui.common.RoundedCornersTransformation;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class ChallengesOverviewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<ShelldriveChallenge> featuredChallenges;
    private OverviewClickListener clickListener;

    public ChallengesOverviewPagerAdapter(Context context) {
        featuredChallenges = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(OverviewClickListener listener) {
        clickListener = listener;
    }

    /**
     * Clears and refills the held list instead of keeping the caller's reference, so later changes
     * to the caller's list reach the pager only when this is called again.
     */
    public void setFeaturedChallenges(List<ShelldriveChallenge> challenges) {
        featuredChallenges.clear();
        featuredChallenges.addAll(challenges);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return featuredChallenges.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returning POSITION_NONE makes the pager destroy and rebuild every page on each
     * notifyDataSetChanged, so pages show the new content even when the count is unchanged.
     */
    @Override
    public int getItemPosition(Object o) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        final ShelldriveChallenge challenge = featuredChallenges.get(position);
        //Construct view
        View view = inflater.inflate(R.layout.layout_featured_challenges_page, collection, false);
        final ChallengesOverviewPagerAdapter.Holder holder = new ChallengesOverviewPagerAdapter.Holder(view);
        holder.challengeDate.setText(ChallengeDateHelper.getDateText(challenge));
        holder.challengeTitle.setText(challenge.getName());
        holder.challengeDetails.setText(challenge.getSubtitle());
        // The image gets corners rounded with a 4 dp radius, converted to pixels for the current
        // screen. A placeholder shows while loading and on error.
        holder.challengePicture.setImageUrl(challenge.getImageUrl(), new PhoenixImageView.Params()
                .loadingAnimation(false)
                .fit(true)
                .centerCrop(true)
                .defaultResId(R.drawable.shelldrive_challenge_placeholder_image)
                .errorResId(R.drawable.shelldrive_challenge_placeholder_image)
                .transformation(new RoundedCornersTransformation(DimensionUtils.dpToPx(inflater.getContext(), 4))));
        collection.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any page is clicked. The captured challenge is the
                // one this page was built for.
                clickListener.onChallengeClick(challenge);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Plain holder for one page's views, filled by ButterKnife from the page view and not kept
     * after instantiateItem returns.
     */
    public static class Holder {
        @InjectView(R.id.challenge_date) protected MGTextView challengeDate;
        @InjectView(R.id.challenge_title) protected MGTextView challengeTitle;
        @InjectView(R.id.challenge_details) protected MGTextView challengeDetails;
        @InjectView(R.id.challenge_picture) protected PhoenixImageView challengePicture;

        public Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public static interface OverviewClickListener {
        void onChallengeClick(ShelldriveChallenge challenge);
    }
}
