/*
 * Loads news through NewsBusiness and passes the result to a pager adapter whose pages show news
 * and products. loadData starts the request with a callback bound to the host activity. That
 * callback sets the empty state while the request runs, copies a successful result into the
 * adapter, and passes failures to the failure's listeners with a fixed reason.
 */
package com.telnono.motoristphoenix.ui.newsandpromotions;

import com.telnono.motoristphoenix.business.NewsBusiness;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.telnono.motoristphoenix.ui.newsandpromotions.adapters.ZalmevoNewsPagerAdapter;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsPagerAdapter;
import callback.AnySuccessCallback;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.ArrayList;
import java.util.List;

public class ZalmevoNewsAndPromotionsFragment extends NewsAndPromotionsFragment {

	@Override
	protected void loadData() {

		// The host activity must be an MGActivity, or this cast throws.
		NewsBusiness.loadNews(new AnySuccessCallback((MGActivity) getActivity()) {
			@Override
			public void onStart() {
				// The empty state is set to true here and back to false in onFinish, bracketing
				// the request.
				ZalmevoNewsAndPromotionsFragment.this.setEmptyState(true);
			}

			@Override
			public void onAnySuccess(Object o) {
				// The result is taken as a list of ZalmevoNews; any other list type fails when
				// copied.
				updateNews((List) o);
			}

			@Override
			public void onFinish() {
				ZalmevoNewsAndPromotionsFragment.this.setEmptyState(false);
			}

			@Override
			public void onFailure(WebServiceFailure failure) {
				failure.notifyListenersWithReason("retrieveNewsAndPromotions failed");
			}

			/**
			 * Update the news in the UI
			 * @param object
			 */
			public void updateNews(List<ZalmevoNews> object) {
				// Copying into a new ArrayList widens the element type to AbstractNews, which is
				// what the adapter takes.
				ZalmevoNewsAndPromotionsFragment.this.pagerAdapter.updateNews(new ArrayList<AbstractNews>(object));
			}
		});
	}


	@Override
	public NewsPagerAdapter createPagerAdapter() {
		return new ZalmevoNewsPagerAdapter(getFragmentManager(), this);
	}
}
