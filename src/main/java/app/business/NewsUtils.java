package app.business;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NewsUtils {

    /**
     * Filter all news articles of a list based on the provided type
     *
     * @param articles all articles list
     * @param type     the news type
     * @return all filtered articles, sorted by date
     */
    public static List<? extends AbstractNews> filterByType(List<AbstractNews> articles, NewsType type) {
        // Builds a new list, so the input list is not changed. type must be non-null; articles
        // whose type is null never match.
        List<AbstractNews> filteredArticles = new ArrayList<AbstractNews>();

        for (AbstractNews news : articles) {
            if (type.equals(news.getType())) {
                filteredArticles.add(news);
            }
        }

        // Sorting may also fill in missing dates on the filtered articles.
        return NewsUtils.sortByDate(filteredArticles);
    }

    /**
     * Check how many news are marked as new.
     *
     * @param news list of news articles
     * @return the amount of news
     */
    public static int countNew(List<? extends AbstractNews> news) {
        int count = 0;

        // news must not be null. Null entries are skipped by isNewItem.
        for (AbstractNews article : news) {
            if (NewsUtils.isNewItem(article)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sort news articles by date, newest first. Articles without a date get the current date.
     *
     * @param news the news articles
     * @return the sorted news articles
     */
    public static List<? extends AbstractNews> sortByDate(List<? extends AbstractNews> news) {
        // A null list is returned as null.
        if (news != null) {
            for (AbstractNews a : news) {
                if (a.getArticleDate() == null) {
                    // Dates must be filled before sorting because the comparator dereferences
                    // them. This permanently sets undated articles to now, so they sort as the
                    // newest.
                    a.setArticleDate(new Date());
                }
            }
            Collections.sort(news, new Comparator<AbstractNews>() {
                @Override
                public int compare(AbstractNews a1, AbstractNews a2) {
                    // Arguments are reversed to get newest first. Collections.sort is stable, so
                    // articles with equal dates keep their order.
                    return a2.getArticleDate().compareTo(a1.getArticleDate());
                }
            });
        }
        return news;
    }

    /**
     * Valida news
     *
     * @param news the news article
     * @return true if news is != null and is new, false otherwise
     */
    public static boolean isNewItem(AbstractNews news) {
        return news != null && news.isNew();
    }
}
