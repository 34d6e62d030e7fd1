/*
 * Callback through which a tapped news row reports its article.
 */
package app.news;

import com.cynovia.common.model.news.AbstractNews;

public interface NewsItemListener {

    void onNewsClick(AbstractNews newsItem);
}
