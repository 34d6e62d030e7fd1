/*
 * Filters, counts and orders news items. filterByType keeps the items whose type equals the given
 * NewsType and returns them newest first through sortByArticleDate. countNew counts the items
 * whose isNew is true, and isNewsNew treats null as not new.
 */
package com.cynovia.common.business;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NewsBusiness {

	public static List<? extends AbstractNews> filterByType(List<AbstractNews> p_newsList, NewsType p_type) {
		List<AbstractNews> filteredList = new ArrayList<AbstractNews>();
		for (AbstractNews news : p_newsList) {
			// Calling equals on the argument means an item with a null type simply does not match.
			if (p_type.equals(news.getType())) {
				filteredList.add(news);
			}
		}

		filteredList = (List<AbstractNews>) sortByArticleDate(filteredList);

		return filteredList;
	}

	public static int countNew(List<? extends AbstractNews> p_newsList) {
		int count = 0;

		for (AbstractNews news : p_newsList) {
			if (isNewsNew(news)) {
				count++;
			}
		}

		return count;
	}

	public static boolean isNewsNew(AbstractNews p_news) {
		return p_news != null && p_news.isNew();
	}

	/**
	 * Sorts the given list in place, newest first, and returns it. Items without a date are first
	 * given the current time, which changes those items and puts them at or near the top. Example:
	 * dates on day 1 and day 5 plus one null give the order now, day 5, day 1. A null list is
	 * returned as null.
	 */
	public static List<? extends AbstractNews> sortByArticleDate(List<? extends AbstractNews> p_newsList) {
		if (p_newsList != null) {
			for (AbstractNews news : p_newsList) {
				if (news.getArticleDate() == null) {
					news.setArticleDate(new Date()); // Set default value for comparison
				}
			}
			Collections.sort(p_newsList, new Comparator<AbstractNews>() {

				@Override
				public int compare(AbstractNews lhs, AbstractNews rhs) {
					return compareArticles(lhs, rhs);
				}

				public int compareArticles(AbstractNews lhs, AbstractNews rhs) {
					// Comparing rhs to lhs reverses the natural date order, so the result is
					// descending.
					return rhs.getArticleDate().compareTo(lhs.getArticleDate());
				}
			});
		}
		return p_newsList;
	}
}
