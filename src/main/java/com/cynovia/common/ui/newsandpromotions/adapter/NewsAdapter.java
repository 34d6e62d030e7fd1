/*
 * Feeds a RecyclerView from its own list of AbstractNews items, which setItems replaces. Every row
 * gets a NewsViewHolder that shares the listener passed to the constructor.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import app.news.NewsViewHolder;
import app.news.NewsItemListener;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

	private List<AbstractNews> items = new ArrayList<>();
	private NewsItemListener listener;
	private LayoutInflater inflater;

	/**
	 * getItemViewType returns only NORMAL_VIEW, so onCreateViewHolder inflates layout_news_item
	 * for every row.
	 */
	private enum ViewType { NORMAL_VIEW, HEADER_VIEW }

	public NewsAdapter(Activity activity, NewsItemListener listener) {
		super();
		this.inflater = LayoutInflater.from(activity);
		this.listener = listener;
	}

	@Override
	public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType== ViewType.HEADER_VIEW.ordinal()) {
			view = inflater.inflate(R.layout.layout_news_header, parent, false);
		} else {
			view = inflater.inflate(R.layout.layout_news_item, parent, false);
		}

		return new NewsViewHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(NewsViewHolder holder, int position) {
		AbstractNews item = getItem(position);
		holder.bind(item);
	}

	/**
	 * Copies the given elements into the adapter's own list and then redraws every row. Passing
	 * null throws from addAll after the old items are already cleared.
	 */
	public void setItems(List<? extends AbstractNews> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public AbstractNews getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns the live internal list, so changes made by a caller skip notifyDataSetChanged.
	 */
	public List<AbstractNews> getItems() {
		return items;
	}


	@Override
	public long getItemId(int position) {
		// The id comes from the item's hashCode. RecyclerView uses it only if
		// setHasStableIds(true) is set, and that call does not appear in this class.
		return getItem(position).hashCode();
	}

	@Override
	public int getItemViewType(int position) {
		return ViewType.NORMAL_VIEW.ordinal();
	}
}
