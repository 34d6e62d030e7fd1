/*
 * Wires a RecyclerView to a fuel price adapter with a horizontal linear layout. It asks the
 * adapter to expand its items whenever the end of the list comes into view. It also scrolls the
 * list sideways on its own until stopped.
 */
package com.telnono.motoristphoenix.ui.ralvetor.presenter;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telnono.motoristphoenix.ui.ralvetor.adapters.FuelPriceAdapter;

/**
 * Class that provides infinite scrolling methods to a fuel price adapter.
 */

public class InfiniteScrollHelper {

	private boolean loadMoreEnabled = true;

	private int visibleItemCount;
	private int totalItemCount;

	private int firstVisibleItem;

	private CountDownTimer autoScrollTimer;

	public InfiniteScrollHelper(final RecyclerView recyclerView, final FuelPriceAdapter mAdapter) {

		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(mAdapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				visibleItemCount = mLayoutManager.getChildCount();
				totalItemCount = mLayoutManager.getItemCount();
				firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

				if (loadMoreEnabled) {
					// Example: 3 visible children starting at position 7 of 10 items gives 3 + 7
					// >= 10, so the adapter is asked for more items; this runs on every scroll
					// event while the end is visible.
					if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
						mAdapter.expandItems();
					}
				}
			}
		});

		// Every 10 ms the timer shifts the list 2 pixels horizontally, which also fires onScrolled
		// and so drives loading more items.
		autoScrollTimer = new CountDownTimer(Long.MAX_VALUE, 10) {
			@Override
			public void onTick(long l) {
				recyclerView.scrollBy(2,0);
			}
			@Override
			public void onFinish() {

			}
		}.start();

	}


	/**
	 * Only cancels the timer; the scroll listener stays attached.
	 */
	public void stopAutoScroll() {
		autoScrollTimer.cancel();
	}

}
