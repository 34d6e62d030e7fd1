/*
 * Shows a list of news items, passed in by the launching intent, in a swipeable pager that opens
 * at a chosen index. onCreateBase reads the list and the start position from the intent extras.
 * onResumeBase then finds the pager, asks the subclass for an adapter through setupAdapter, and
 * jumps to the stored position. Because setupViewPager uses both values, they must be read in
 * onCreateBase before the resume step runs.
 */
package com.cynovia.common.ui.newsandpromotions.detail;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public abstract class NewsAndPromotionsAllDetailsActivity extends
		BaseShareActionBarActivity {

	protected ViewPager viewPager;
	protected ArrayList<AbstractNews> newsList;
	protected Integer newsPosition;

	/**
	 * Setup the viewpager
	 */
	private void setupViewPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(setupAdapter(newsList));


		// newsPosition is always set by onCreateBase, falling back to 0, so unboxing it here does
		// not hit null.
		viewPager.setCurrentItem(newsPosition);
	}

	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		// This is an unchecked cast of the serialized extra stored under "news_list_key" to a list
		// of AbstractNews.
		newsList = (ArrayList<AbstractNews>) getIntent().getExtras().get("news_list_key");
		newsPosition = getIntent().getIntExtra("news_list_position_key", 0);


	}

	@Override
	protected void onResumeBase() {
		super.onResumeBase();

		
		// The pager is rebuilt on every resume, so a new adapter is created and the page resets to
		// newsPosition each time the activity returns.
		setupViewPager();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_news_all_details;
	}

	/**
	 * Overwrite this method to create the adapter for the news list
	 * @param newsList news list which needs to be set to adapter
	 * @return ViewAdapterHolder
	 */
	public abstract PagerAdapter setupAdapter(ArrayList<AbstractNews> newsList);
}
