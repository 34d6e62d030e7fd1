/*
 * Holds one news row's views, fills them from an article and forwards taps on the row, with the
 * bound article, to the listener.
 */
package app.news;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.date.DateFormats;

public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private MGTextView dateView;
    private MGTextView titleView;
    private ImageView unreadIcon;
    private PhoenixImageView imageView;

    private NewsItemListener listener;
    private AbstractNews news;

    public NewsViewHolder(View rootView, NewsItemListener listener) {
        super(rootView);
        this.listener = listener;

        dateView = (MGTextView) rootView.findViewById(R.id.news_item_date);
        titleView = (MGTextView) rootView.findViewById(R.id.news_item_title);
        imageView = (PhoenixImageView) rootView.findViewById(R.id.news_item_image);
        unreadIcon = (ImageView) rootView.findViewById(R.id.news_unread_icon);

        // The whole row is the click target, not just the title or image.
        rootView.setOnClickListener(this);
    }

    public void bind(AbstractNews news) {
        // Kept so a tap reports the article last bound, since recycled rows are rebound to other
        // articles.
        this.news = news;

        // Products hide the date; the text is still set so the view is current if a later bind
        // shows it.
        dateView.setVisibility(news.isProduct() ? View.GONE : View.VISIBLE);
        dateView.setText(DateFormats.format(news.getArticleDate()));

        titleView.setText(news.getTitle());
        // The unread marker is visible until the article reports it has been read.
        unreadIcon.setVisibility(news.isRead() ? View.GONE : View.VISIBLE);

        imageView.setImageUrl(news.getMainImageSrc(), R.drawable.placeholder, R.drawable.placeholder);

    }

    @Override
    public void onClick(View v) {
        // A tap before the first bind, or with no listener, does nothing.
        if (news != null && listener != null) {
            listener.onNewsClick(news);
        }
    }
}
