/*
 * Pager adapter whose pages are the NewsListFragment instances that subclasses place in fragments.
 * updateNews passes the same full list to every page, where each page filters it, and then tells
 * the pager to refresh.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import androidx.legacy.app.FragmentStatePagerAdapter;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsPagerAdapter extends FragmentStatePagerAdapter {

  public NewsPagerAdapter(FragmentManager fm, NewsAndPromotionsFragment fragment) {
    super(fm);
  }

  /**
   * Filled by subclasses, and the page count and order follow this list.
   */
  protected List<NewsListFragment> fragments = new ArrayList<>();

  @Override public int getCount() {
    return fragments.size();
  }

  public NewsListFragment getFragment(int position) {
      // A position outside the list throws from the list itself.
      return fragments.get(position);
  }

  public void updateNews(List<AbstractNews> news) {
        for (int i = 0; i < getCount(); i++) {
            getFragment(i).updateNews(news);
        }
        // Called after every page has received the list, so the pager re-queries its pages.
        notifyDataSetChanged();
    }

  @Override
  public Fragment getItem(int position) {
    return getFragment(position);
  }
}
