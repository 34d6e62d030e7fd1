/*
 * Shows only the product-type items of the shared news list as the pager's second page. Tapping an
 * item opens the same details activity as the news page, with that item and its deep link.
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

public class ZalmevoProductsListFragment extends NewsListFragment {

	@Override
	protected NewsType getNewsType() {
		return NewsType.PRODUCTS_TYPE;
	}

	@Override
	protected DeepLinkType getDeepLinkType() {
		return DeepLinkType.ProductsDetails;
	}

	@Override
	protected List<? extends AbstractNews> filterNews(List<AbstractNews> newsList, NewsType newsType) {
		// Filters the inherited newsList field by PRODUCTS_TYPE regardless of the arguments passed
		// in, so this page and the news page split one list between them.
		return NewsBusiness.filterByType(this.newsList, getNewsType());
	}

	@Override
	protected void openNewsDetail(AbstractNews newsItem, DeepLinking deepLinking) {
		ZalmevoNewsAndPromotionsDetailsActivity.start(activity, newsItem, deepLinking);
	}
}
