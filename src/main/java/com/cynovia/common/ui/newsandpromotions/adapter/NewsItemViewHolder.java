/*
 * Holds one news row's views, fills them from an item and forwards taps on the whole row to a
 * listener. The constructor looks up the views once and registers the holder as the row's click
 * handler. bind stores the item it shows, and onClick forwards only that stored item, so a tap
 * does nothing until bind has run.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class NewsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private NewsClickListener listener;
  private MGTextView dateView;
  private MGTextView titleView;
  private PhoenixImageView imageView;
  private ImageView unreadIcon;

  private AbstractNews news;

  public NewsItemViewHolder(View itemView, NewsClickListener listener) {
    super(itemView);
    this.listener = listener;
    dateView = (MGTextView) itemView.findViewById(R.id.news_item_date);
    titleView = (MGTextView) itemView.findViewById(R.id.news_item_title);
    imageView = (PhoenixImageView) itemView.findViewById(R.id.news_item_image);
    unreadIcon = (ImageView) itemView.findViewById(R.id.news_unread_icon);
    itemView.setOnClickListener(this);
  }

  public void bind(AbstractNews news) {
    this.news = news;

    // Product entries hide the date view, but the date text is still set either way.
    dateView.setVisibility(news.isProduct() ? View.GONE : View.VISIBLE);
    dateView.setText(DateUtil.formatDate(news.getArticleDate()));
    titleView.setText(news.getTitle());
    // The unread marker shows only while the item reports it has not been read.
    unreadIcon.setVisibility(!news.isRead() ? View.VISIBLE : View.GONE);

    imageView.setImageUrl(news.getMainImageSrc(), R.drawable.placeholder, R.drawable.placeholder);
  }

  @Override public void onClick(View v) {
    // A tap before any bind, or with no listener, is ignored.
    if (news != null && listener != null) {
      listener.onNewsClick(news);
    }
  }

}
