/*
 * Sets up a screen titled from T.newsProducts with a white top bar, then adds the news fragment a
 * subclass supplies into news_fragment_container and calls the subclass's shareNews step.
 */
package com.cynovia.common.ui.newsandpromotions;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class NewsAndPromotionsActivity extends BaseActionBarActivity {

	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		
		titleView.setText(T.newsProducts.titleNewsProducts);
		
		topBar.setBackgroundColor(getResources().getColor(R.color.white));
		
		final FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment mapsFragment = createNewsFragment();
		ft.add(R.id.news_fragment_container,  mapsFragment);
		ft.commit();
		
		// Runs right after commit(), which only schedules the transaction, so the added fragment's
		// views may not exist yet when shareNews runs.
		shareNews();
	}
	
	/**
	 * The body is empty, so neither this class nor the superclass writes anything to outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_news;
	}
	
	/**
	 * Called on every onCreateBase, and the result is added without checking whether the container
	 * already holds a fragment.
	 */
	protected abstract Fragment createNewsFragment();
	protected abstract void shareNews();
}
