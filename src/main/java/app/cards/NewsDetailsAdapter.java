/*
 * A pager of news items whose openArticle hook, called from NewsPagerAdapter, opens the chosen
 * article in the news-and-promotions details activity.
 */
package app.cards;

import android.app.Activity;

import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsDetailsActivity;
import com.cynovia.common.model.news.AbstractNews;

import app.home.pager.NewsPagerAdapter;

public class NewsDetailsAdapter extends NewsPagerAdapter {

  public NewsDetailsAdapter(Activity activity) {
    super(activity);
  }

  @Override
  protected void openArticle(Activity activity, AbstractNews news) {
    ZalmevoNewsAndPromotionsDetailsActivity.start(activity, news, null);
  }
}
