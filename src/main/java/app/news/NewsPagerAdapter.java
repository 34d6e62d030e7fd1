/*
 * Pager adapter that serves pages from a list of news fragments and pushes one article list into
 * every page.
 */
package app.news;

import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;

import java.util.ArrayList;
import java.util.List;

abstract public class NewsPagerAdapter extends FragmentPagerAdapter {

    protected List<AbstractNewsFragment> fragments = new ArrayList<>();

    public NewsPagerAdapter(FragmentManager fm, NewsAndPromotionsFragment newsAndPromotionsFragment) {
        super(fm);
    }

    /**
     * Hands the same list to each page; each page copies it and filters it by its own type, and a
     * page that is not visible only stores it until its view is created.
     */
    public void updateNews(List<AbstractNews> promotions) {
        for (int i = 0; i < this.getCount(); i++) {
            getItem(i).setNews(promotions);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public AbstractNewsFragment getItem(int i) {
        return fragments.get(i);
    }
}
