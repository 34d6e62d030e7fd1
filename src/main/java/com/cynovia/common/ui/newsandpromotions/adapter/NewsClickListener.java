/*
 * Callback contract through which a tapped news row hands its item to a handler.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import com.cynovia.common.model.news.AbstractNews;

public interface NewsClickListener {
    void onNewsClick(AbstractNews abstractNews);
}
