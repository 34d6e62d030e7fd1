/*
 * Shows only the news-type items of the shared news list as one page of the news pager. Tapping an
 * item opens the details activity with that item and its deep link.
 */
package com.telnono.motoristphoenix.ui.newsandpromotions.adapters;

import com.telnono.motoristphoenix.business.NewsBusiness;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsDetailsActivity;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsListFragment;

import java.util.List;

public class ZalmevoNewsListFragment extends NewsListFragment {

	@Override
	protected NewsType getNewsType() {
		return NewsType.NEWS_TYPE;
	}

	@Override
	protected DeepLinkType getDeepLinkType() {
		return DeepLinkType.NewsDetails;
	}

	@Override
	protected List<? extends AbstractNews> filterNews(List<AbstractNews> newsList, NewsType newsType) {
		// Filters the inherited newsList field, not the argument, by this fragment's own
		// NEWS_TYPE, so product items do not appear on this page.
		return NewsBusiness.filterByType(this.newsList, getNewsType());
	}

	@Override
	protected void openNewsDetail(AbstractNews newsItem, DeepLinking deepLinking) {
		ZalmevoNewsAndPromotionsDetailsActivity.start(activity, newsItem, deepLinking);
	}
}
