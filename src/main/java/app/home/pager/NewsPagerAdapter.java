/*
 * Pages news items as inflated card views and leaves opening an article to the subclass. Each page
 * view carries its news item in its tag. A click reads that tag, sends an analytics event with the
 * title and calls openArticle. setNews replaces the list, and because getItemPosition always
 * returns POSITION_NONE, the pager rebuilds every page.
 */
package app.home.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.date.DateFormats;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsPagerAdapter extends PagerAdapter {

    protected List<AbstractNews> newsItems;
    private LayoutInflater inflater;
    private Activity activity;


    public NewsPagerAdapter(Activity activity) {
        this.activity = activity;
        // Owned by the adapter; setNews copies entries into it rather than keeping the caller's
        // list.
        newsItems = new ArrayList<>();
        inflater = activity.getLayoutInflater();
    }

    @Override
    @SuppressLint("InflateParams")
    public Object instantiateItem(ViewGroup container, int position) {

        AbstractNews newsItem = newsItems.get(position);
        View view = inflater.inflate(R.layout.layout_news_pager_item, null);

        PhoenixImageView imageView = view
                .findViewById(R.id.card_image_view);
        ImageView imagePlayIconView = view
                .findViewById(R.id.card_play_icon_view);
        MGTextView newsDateView = view
                .findViewById(R.id.card_news_date_view);
        MGTextView newsTitleView = view
                .findViewById(R.id.card_news_title_view);
        // The click listener reads the item from the tag instead of capturing the position.
        view.setTag(newsItem);
        
        // Returning false leaves the touch unconsumed, so click handling still runs.
        view.setOnTouchListener((v, event) -> false);
        
        view.setOnClickListener(v -> {
            AbstractNews newsItem1 = (AbstractNews) v.getTag();
            GAEvent.DashboardNewsAndProductsClickCardImageArticle.send(newsItem1.getTitle());
            openArticle(activity, newsItem1);
        });

        // Only media items set the play icon visible; otherwise the layout's own visibility
        // applies.
        if (newsItem.isMedia()) {
            imagePlayIconView.setVisibility(View.VISIBLE);
        }

        imageView.setImageUrl(newsItem.getMainImageSrc(), R.drawable.placeholder, R.drawable.placeholder);
        // Products hide the date, but the text is set regardless.
        newsDateView.setVisibility(newsItem.isProduct() ? View.GONE : View.VISIBLE);
        newsDateView.setText(DateFormats.format(newsItem.getArticleDate()));
        newsTitleView.setText(newsItem.getTitle());

        container.addView(view);

        return view;

    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    /**
     * The page key returned by instantiateItem is the view itself.
     */
    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == ((View) o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract void openArticle(Activity activity, AbstractNews newsItem);

    public void setNews(List<? extends AbstractNews> news) {
        newsItems.clear();
        newsItems.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Treats every page as gone so notifyDataSetChanged recreates all of them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
