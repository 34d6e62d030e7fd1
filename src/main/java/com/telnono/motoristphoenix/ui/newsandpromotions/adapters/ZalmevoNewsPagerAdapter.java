/*
 * Builds the news pager with two fixed pages: the news list and the products list.
 */
package com.telnono.motoristphoenix.ui.newsandpromotions.adapters;

import android.app.FragmentManager;

import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsPagerAdapter;

public class ZalmevoNewsPagerAdapter extends NewsPagerAdapter {
	/**
	 * Constructor
	 *
	 * @param fm
	 * @param parentFragment
	 */
	public ZalmevoNewsPagerAdapter(FragmentManager fm, NewsAndPromotionsFragment parentFragment) {
		super(fm, parentFragment);
		// The order of adding sets the page order: news is page 0 and products is page 1.
		fragments.add(new ZalmevoNewsListFragment());
		fragments.add(new ZalmevoProductsListFragment());
	}
}
