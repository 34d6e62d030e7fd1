/*
 * Hosts a two-page, non-swipeable pager with a news tab and a products tab. elementsType remembers
 * the chosen page, and it is reapplied on every onResume after loadData. Both connect and
 * disconnect events also call the subclass's loadData. A tab click selects the matching page by
 * the constant's ordinal and attaches that page's scroll view. The binding and pagerAdapter fields
 * are created in onCreateView and must exist before onResume or a click uses them.
 */
package com.cynovia.common.ui.newsandpromotions;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;

import app.screen.NewsTabsViewHolder;

import com.cynovia.common.ui.newsandpromotions.adapter.NewsPagerAdapter;

public abstract class NewsAndPromotionsFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Each constant's ordinal is its pager page index: news is 0 and products is 1.
	 */
	private enum ElementsType {news, products};

	protected BaseActivity activity;
	protected NewsTabsViewHolder binding;

	protected NewsPagerAdapter pagerAdapter;

	protected ElementsType elementsType = ElementsType.news;

	@Override
	protected void setupActionBar() {
		// intentionally empty
	}

	@Override
	public void onDisconnected() {		
		super.onDisconnected();
		loadData();		
	}

	@Override
	public void onConnected() {
		super.onConnected();
		loadData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity is not a BaseActivity.
		this.activity = (BaseActivity) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		// Restores the last chosen tab, which is news by default.
		selectElementsType(elementsType);
	}

	protected abstract void loadData();

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.news_tab) {
			selectNewsTab();
		} else if (id == R.id.products_tab) {
			selectProductsTab();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_news, container, false);
		binding = new NewsTabsViewHolder(getActivity(), v);

		pagerAdapter = createPagerAdapter();
		binding.newsViewPager.setAdapter(pagerAdapter);

		binding.newsTab.setText(T.newsProducts.titleNews);
		binding.productsTab.setText(T.newsProducts.titleProducts);
		binding.newsTab.setOnClickListener(this);
		binding.productsTab.setOnClickListener(this);

		return v;
	}

	public abstract NewsPagerAdapter createPagerAdapter();

	private void selectElementsType(ElementsType type) {
		elementsType = type;
		// The selected tab is disabled and the other one enabled, so clicking the current tab
		// again does nothing.
		binding.newsTab.setEnabled(!ElementsType.news.equals(type));
		binding.productsTab.setEnabled(!ElementsType.products.equals(type));
		binding.newsViewPager.setCurrentItem(type.ordinal(), true);
		// Relies on the adapter returning a fragment for both indexes 0 and 1.
		pagerAdapter.getFragment(type.ordinal()).attachScrollView();
	}

	protected void selectNewsTab() {
		selectElementsType(ElementsType.news);
	}

	protected void selectProductsTab() {
		selectElementsType(ElementsType.products);
	}

	/**
	 * true shows the loader in place of the pager, and false shows the pager again.
	 */
	protected void setEmptyState(boolean value) {
		binding.newsViewPager.setVisibility(value ? View.GONE : View.VISIBLE);
		binding.loaderView.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	public NonSwipeableViewPager getViewPager() {
		return binding.newsViewPager;
	}
}
