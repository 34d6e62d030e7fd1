/*
 * Pager adapter that shows one page per walkthrough entry, kept in its own list and filled by
 * setWalkthroughs. Each page is inflated on demand with a title, an HTML description and an
 * optional image, then added to the container. The page view itself is the page key, so
 * isViewFromObject compares identity and destroyItem removes that view. The colour resources are
 * read when a page is created, so a change affects only pages built afterwards.
 */
package tutorial.pager;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cynovia.common.model.global.CommonWalkthrough;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class TutorialPagerAdapter extends PagerAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<CommonWalkthrough> walkthroughs;
	private int titleColorRes;
	private int descriptionColorRes;

	public TutorialPagerAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();

		this.walkthroughs = new ArrayList<CommonWalkthrough>();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {	
		// inflate the nuevo layout
		View mpTutorialPager = inflater.inflate(R.layout.layout_mp_tutorial_item, null);
		// The view is inflated without a parent and added to the container only after every view
		// is filled.
		ImageView backButton = (ImageView) mpTutorialPager.findViewById(R.id.mp_tutorial_backButton);
		MGTextView tutorialTitle = (MGTextView) mpTutorialPager.findViewById(R.id.mp_tutorial_screen_title);
		MGTextView tutorialDescription = (MGTextView) mpTutorialPager.findViewById(R.id.mp_tutorial_screen_description);
		PhoenixImageView tutorialImage = (PhoenixImageView) mpTutorialPager.findViewById(R.id.mp_tutorial_image_view);
		
		// get the current walkthrough element
		CommonWalkthrough walkthrough = walkthroughs.get(position);

		// hide the back button
		backButton.setVisibility(View.GONE);
		// The button is hidden, yet its icon and back action are still set.
		backButton.setImageResource(R.drawable.back_icon_white);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});

		// save the title, description and image url, from walkthrough
		// to the screen views
		tutorialTitle.setText(walkthrough.getTitle());
		// The description is parsed as HTML, so its markup shows as styled text.
		tutorialDescription.setText(Html.fromHtml(walkthrough.getDescription()));

		if (walkthrough.getImageUrl() != null) {
			tutorialImage.setImageUrl(walkthrough.getImageUrl());
		}

		// 0 is the field default and not a valid resource id, so it means no colour was set and
		// the layout's colour stays.
		if (titleColorRes != 0)
			tutorialTitle.setTextColorResource(titleColorRes);

		if (descriptionColorRes != 0)
			tutorialDescription.setTextColorResource(descriptionColorRes);

		// add the screen component to the pager
		container.addView(mpTutorialPager);

		return mpTutorialPager;
	}

	/**
	 * Copies the entries into the adapter's own list, replacing earlier ones, so later changes to
	 * the caller's list are not seen.
	 */
	public void setWalkthroughs(List<CommonWalkthrough> walkthroughs) {
		this.walkthroughs.clear();
		this.walkthroughs.addAll(walkthroughs);
	}

	/** Colour resource of the page titles. */
	public void setSelectedColor(int colorRes) {
		this.titleColorRes = colorRes;
	}

	/** Colour resource of the page descriptions. */
	public void setUnselectedColor(int colorRes) {
		this.descriptionColorRes = colorRes;
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return (v == (View) o);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Page count follows the list size, so the positions passed to instantiateItem stay within
		// the list.
		return walkthroughs.size();
	}
}
