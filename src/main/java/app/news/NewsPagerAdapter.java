package app.news;

import android.app.FragmentManager;

import androidx.legacy.app.b_2;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over news pages. updateNews hands every page the same full list, and each page filters it
 * itself.
 */
abstract public class NewsPagerAdapter extends b_2 {

    protected List<AbstractNewsFragment> fragments = new ArrayList<>();

    public NewsPagerAdapter(FragmentManager fm, NewsAndPromotionsFragment newsAndPromotionsFragment) {
        super(fm);
    }

    public void updateNews(List<AbstractNews> promotions) {
        // Every page gets the list before the call below, so all pages are filled first.
        for (int i = 0; i < this.e(); i++) {
            v(i).setNews(promotions);
        }
        this.l();
    }

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public AbstractNewsFragment v(int i) {
        return fragments.get(i);
    }
}
