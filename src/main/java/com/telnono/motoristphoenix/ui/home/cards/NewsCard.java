/*
 * Fills the news section: it creates the ZalmevoNewsAndPromotionsFragment and passes each loaded
 * list to showNews. If a load fails before any list has arrived on that request, it falls back to
 * an empty list. Marking news as seen hides the new-items indicator only once the database call
 * reports success.
 */
package com.telnono.motoristphoenix.ui.home.cards;

import com.telnono.motoristphoenix.business.NewsBusiness;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsFragment;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.bottombar.sections.NewsSectionManager;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.ArrayList;
import java.util.List;

/**
 * News section for ZalmevoNews. Loading and seen-marking both go through NewsBusiness.
 */
public class NewsCard extends NewsSectionManager<ZalmevoNews> {

    public NewsCard(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    protected NewsAndPromotionsFragment createNewsFragment() {
        return new ZalmevoNewsAndPromotionsFragment();
    }

    @Override
    protected void requestNews() {
        NewsBusiness.loadNews(new AnySuccessCallback(homeActivity, null) {

            // Holds the last list delivered to this callback object, so a failure reported after a
            // success keeps the list already shown.
            private List<ZalmevoNews> news;

            @Override
            public void onAnySuccess(Object data) {
                handleNews((List<ZalmevoNews>) data);
            }

            public void handleNews(List<ZalmevoNews> data) {
                news = data;
                showNews(data);
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                if (news == null) {
                    // An empty list still gets the section rendered instead of leaving it unfilled
                    // after a failed first load.
                    showNews(new ArrayList<ZalmevoNews>());
                }
            }
        });

    }

    @Override
    protected void markNewsAsSeen() {
        NewsBusiness.markAllNewsAsOld(new DatabaseCallback() {
            @Override
            public void onDatabaseSuccess(Object data) {
                onMarked((Void) data);
            }

            public void onMarked(Void data) {
                // The indicator is hidden only from the success path, so it stays visible if
                // marking does not succeed.
                setNewIndicatorVisible(false);
            }
        });
    }

}
