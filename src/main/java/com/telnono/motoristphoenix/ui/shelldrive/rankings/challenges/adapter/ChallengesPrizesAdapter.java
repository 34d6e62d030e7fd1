/*
 * Pages a list of challenge prizes as views in a ViewPager, one page per prize. instantiateItem
 * inflates a page layout, binds its views through a Holder, pads the edge pages and fills the
 * banner, trophy and texts. It then adds the view to the container and returns that view as the
 * page key, which isViewFromObject and destroyItem both rely on. The prize list is kept by
 * reference, and getCount reads its size on every call.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.RoundedCornersTransformation;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;
import java.util.Locale;

public class ChallengesPrizesAdapter extends PagerAdapter{

	private LayoutInflater inflater;

	private List<ShelldriveChallenge.Prize> prizes;

	public ChallengesPrizesAdapter(final Context context,final List<ShelldriveChallenge.Prize> prizes){
		inflater = LayoutInflater.from(context);
		this.prizes = prizes;
	}

	@Override
	public boolean isViewFromObject(final View view,final Object object){
		// Page keys are the page views returned by instantiateItem, so identity comparison matches
		// a key to its view.
		return view == object;
	}

	@Override
	public int getItemPosition(final Object object){
		// Reporting every item as gone makes the pager destroy and recreate all pages on
		// notifyDataSetChanged, so changed prizes are rendered again rather than reused.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(final ViewGroup container,final int position){
		final ShelldriveChallenge.Prize prize = prizes.get(position);
		final View view = inflater.inflate(R.layout.fragment_challenges_rewards_item, container, false);
		final Holder holder = new Holder(view);
		// Edge padding applies only with two or more prizes; a single prize keeps the layout's own
		// padding. With three prizes, page 0 gets 17dp left and 28dp right, page 2 gets 28dp left
		// and 17dp right, and page 1 is left as inflated.
		if(prizes.size()>1){
			if(position == 0){
				holder.rewardsLayout.setPadding(DimensionUtils.dpToPx(view.getContext(), 17), 0, DimensionUtils.dpToPx(view.getContext(), 28), 0);
			}else if(position == prizes.size() - 1){
				holder.rewardsLayout.setPadding(DimensionUtils.dpToPx(view.getContext(), 28), 0, DimensionUtils.dpToPx(view.getContext(), 17), 0);
			}
		}
        // The same dark grey drawable is used while loading and on error, so a banner that fails
        // to load still shows a placeholder.
        final PhoenixImageView.Params params = new PhoenixImageView.Params().loadingAnimation(false).fit(true)
                .defaultResId(R.drawable.dark_grey_round_top_corners_4dp)
                .errorResId(R.drawable.dark_grey_round_top_corners_4dp);
        // The radius is converted from 4dp to pixels before the transformation is built, with its
        // four flags passed as true, true, false, false.
        final int cornerRadius = DimensionUtils.dpToPx(view.getContext(), 4);
        holder.rewardsBackgroundImage.setImageUrl(prize.getBannerImageUrl(),
                params.transformation(new RoundedCornersTransformation(cornerRadius, true, true, false, false)));
		// Only positions 0 to 2 get a cup image; from position 3 on, the trophy view keeps
		// whatever the layout defines.
		switch(position){
			case 0:
				holder.rewardsTrophyImageView.setImageResource(R.drawable.cup_prize1);
				break;
			case 1:
				holder.rewardsTrophyImageView.setImageResource(R.drawable.cup_prize2);
				break;
			case 2:
				holder.rewardsTrophyImageView.setImageResource(R.drawable.cup_prize3);
				break;
            default:
                break;
		}
		// Produces text such as +150 followed by the localized points abbreviation, with digits
		// formatted for the default locale.
		holder.rewardsXpPointsTextView.setText(String.format(Locale.getDefault(), "+%d%s", prize.getAwardXP(), T.driveGeneral.pointsAbbr));
		holder.rewardsPrizeTextView.setText(prize.getTitle());
		holder.rewardsPositionsTextView.setText(prize.getSubtitle());
		holder.rewardsDescriptionTextView.setText(prize.getDescription());
		// The pager only receives the returned key, so the view must be added to the container
		// here to appear on screen.
		container.addView(view);
		return view;
	}

	@Override
	public int getCount(){
		return prizes.size();
	}

	@Override
	public void destroyItem(final ViewGroup container,final int position,final Object object){
		// The key is the page view itself, so casting and removing it undoes the addView in
		// instantiateItem.
		container.removeView((View)object);
	}

	/**
	 * Holds the views of one prize page; the constructor fills the annotated fields from the given
	 * root view through ButterKnife.
	 */
	public static class Holder{

		@InjectView(R.id.rewards_background_image)
		protected PhoenixImageView rewardsBackgroundImage;

		@InjectView(R.id.rewards_xp_points_text)
		protected MGTextView rewardsXpPointsTextView;

		@InjectView(R.id.rewards_prize_text)
		protected MGTextView rewardsPrizeTextView;

		@InjectView(R.id.rewards_positions_text)
		protected MGTextView rewardsPositionsTextView;

		@InjectView(R.id.rewards_trophy_image)
		protected ImageView rewardsTrophyImageView;

		@InjectView(R.id.rewards_description_text)
		protected MGTextView rewardsDescriptionTextView;

		@InjectView(R.id.rewards_layout)
		protected ViewGroup rewardsLayout;

		public Holder(final View root){
			ButterKnife.inject(Holder.this, root);
		}
	}
}
