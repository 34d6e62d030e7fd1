/*
 * Details screen for one news item, built on the shared details activity. start passes the item
 * under "selected_news_or_product" together with an optional DeepLinking. The action bar title
 * depends on the item's type, and opening the item marks it read and no longer new. Sharing builds
 * its item from the same news object.
 */
package com.telnono.motoristphoenix.ui.newsandpromotions;

import android.content.Context;
import android.content.Intent;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsDetailsActivity;
import com.cynovia.common.util.ShareUtils;
import app.locator.NewsLoader;

public class ZalmevoNewsAndPromotionsDetailsActivity extends NewsAndPromotionsDetailsActivity {

    public static void start(Context context, AbstractNews news, DeepLinking deepLinking) {
        final Intent newsDetailsIntent = new Intent(context, ZalmevoNewsAndPromotionsDetailsActivity.class);
        //Intent extras:
        newsDetailsIntent.putExtra("selected_news_or_product", news);
        // deepLinking may be null; the list screen passes null here.
        newsDetailsIntent.putExtra("DeepLinking", deepLinking);
        context.startActivity(newsDetailsIntent);
    }

    @Override
    protected String getActionBarTitle() {
        // Any type other than NEWS_TYPE gets the products title, and that includes a null type,
        // because equals with a null argument returns false.
        return NewsType.NEWS_TYPE.equals(news.getType())  ? T.newsProducts.titleNews : T.newsProducts.titleProducts;
    }

    @Override
    protected void initSubclassViews() {
        // The two checks are independent: an unread item that is also new gets both calls, and
        // each call is skipped when news is null.
        if (news != null && !news.isRead()) {
            NewsLoader.markNewsRead(news.getId(), null);
        }
        if (news != null && news.isNew()) {
            NewsLoader.markNewsAsOld(news.getId(), null);
        }
    }

    @Override
    protected ShareItem getShareItem() {
        return ShareUtils.createShareItem(news);
    }
}
