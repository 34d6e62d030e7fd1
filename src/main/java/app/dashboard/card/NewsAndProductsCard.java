/*
 * News card that fills its pager from NewsLoader.refreshNews. A failure is printed, and the card
 * content is hidden only when the adapter is empty, so news shown earlier stays visible.
 */
package app.dashboard.card;

import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.cynovia.common.model.global.CvpEnum;

import app.card.NewsCardFragment;
import app.cards.NewsDetailsAdapter;
import app.home.pager.NewsPagerAdapter;
import app.locator.NewsLoader;
import callback.AnySuccessCallback;
import error.ApiError;

import java.util.List;

public class NewsAndProductsCard extends NewsCardFragment {

    /** {@inheritDoc} */
	@Override
	protected void loadContent() {
		NewsLoader.refreshNews(new AnySuccessCallback<List<ZalmevoNews>>(getHomeActivity(), null) {
            @Override
            public void onFailure(ApiError error) {
                System.err.println("onMGFailure " + error);
                if (adapter.getCount() == 0) {
                    setContentVisible(false);
                }
            }

            @Override
            public void onAnySuccess(List<ZalmevoNews> news) {
                showNews(news);
            }
        });
	}

    /** {@inheritDoc} */
    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.NewsAndProducts;
    }

    @Override
    protected NewsPagerAdapter createAdapter() {
        // A new details adapter is built for the current activity on each call.
        return new NewsDetailsAdapter(getActivity());
    }
}
