package com.telnono.motoristphoenix.database.dao.news;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.session.AppSession;

/**
 * Dao to store the news and promotions
 */
public class NewsAndPromotionsDao extends MGBaseDao<ZalmevoNews, String>
{
	/**
	 * The column name for the market.
	 */
	public static final String MARKET_FIELD = "market";

	/**
	 * The column names for the read state, the id and the new state.
	 */
	public static final String READ_FIELD = "isRead", ID_FIELD = "objectId", NEW_FIELD = "isNew";

	/**
	 * The column name for the type.
	 */
	public static final String TYPE_FIELD = "type";

	/**
	 * The date field to be ordered.
	 */
	public static final String DATE_FIELD = "articleDate";

	/**
	 * Retruns the count of new news for market.
	 *
	 * @return The count
	 * @throws SQLException Error
	 */
	public int getNewNews() throws SQLException
	{
		// The count covers only rows whose market matches the current session market.
		QueryBuilder<ZalmevoNews, String> builder = dao.queryBuilder();
		builder.setCountOf(true);
		// The literal "isNew" has the same value as NEW_FIELD, so renaming that column means
		// changing both.
		builder.where().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode()).and().eq("isNew", true);
		// countOf returns a long, and the cast keeps only its low 32 bits.
		return (int) builder.countOf();
	}

	/**
	 * Deletes the news of the current market and inserts the given list, keeping the read and new state of the
	 * stored items with the same id
	 *
	 * @param news The news to save in database
	 * @return The merged list
	 */
	public List<ZalmevoNews> mergeAndCleanInsert(List<ZalmevoNews> news) throws SQLException
	{
		try
		{
			// The read, the delete and the insert run as one batch task, so every stored row of
			// this market is replaced in a single pass.
			return dao.callBatchTasks(new Callable<List<ZalmevoNews>>()
			{
				@Override
				public List<ZalmevoNews> call() throws Exception
				{
					//Check those who are read or old and save it
					List<ZalmevoNews> readOrOldItems = dao.queryBuilder().where()
							.eq(READ_FIELD, true)
							.or()
							.eq(NEW_FIELD, false)
							.and()
							.eq(MARKET_FIELD, AppSession.getMarket().getIsoCode())
							.query();
					//Merge the lists
					List<ZalmevoNews> mergedLists = mergeList(readOrOldItems, news);
					//Delete
					QueryBuilder builder = dao.queryBuilder();
					// This delete has to stay after the read query above, because once the rows
					// are gone their read and new state can no longer be copied.
					builder.where().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode());
					// Every row of the current market is removed, so a stored item that is missing
					// from the incoming list does not come back.
					deleteCollectionCascade(builder.query(), false);
					//Insert
					create(mergedLists);
					//Return things
					return mergedLists;
				}

				/**
				 * Copies the read and new state of the original items onto the items of the second list with the same id.
				 * @param original The original list
				 * @param second The second list
				 * @return The merged
				 */
				private List<ZalmevoNews> mergeList(List<ZalmevoNews> original, List<ZalmevoNews> second)
				{
					// merged is the same list object as second, not a copy, so the caller's list
					// gets the flags set in place.
					List<ZalmevoNews> merged = second;
					for (ZalmevoNews news : merged)
					{
						for (ZalmevoNews copy : original)
						{
							// Stored items with a null id are skipped, and incoming items with no
							// match keep the read and new state they arrived with.
							if (copy.getId() != null && copy.getId().equals(news.getId()))
							{
								mergeNews(news, copy);
							}
						}
					}
					return merged;
				}

				/**
				 * Merges two objects in the same one
				 *
				 * @param first To which will be merged
				 * @param other Second item
				 */
				private void mergeNews(ZalmevoNews first, ZalmevoNews other)
				{
					first.setRead(other.isRead());
					first.setNew(other.isNew());
				}
			});
		}
		catch (SQLException e)
		{
			// A SQLException is rethrown unchanged so that callers see the original database
			// error.
			throw e;
		}
		catch (Exception e)
		{
			// Other checked exceptions from the Callable are wrapped so that the method only
			// declares SQLException.
			throw new SQLException(e);
		}
	}

	/**
	 * Selects all items
	 *
	 * @return The list of items
	 */
	public List<ZalmevoNews> selectAllForCurrentMarketSortByDate() throws SQLException
	{
		List<ZalmevoNews> news = new ArrayList<ZalmevoNews>();
		try
		{
			// Passing false to orderBy sorts descending, so the newest articleDate comes first.
			news.addAll(dao.queryBuilder().orderBy(DATE_FIELD, false).where().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode()).query());
		}
		catch (Exception e)
		{
			throw new SQLException(e);
		}
		return news;
	}

	/**
	 * Selects all news for the current market sort by date
	 *
	 * @return The list of zalmevo news
	 */
	public List<ZalmevoNews> selectAllNewsForCurrentMarketSortByDate() throws SQLException
	{
		return dao.queryBuilder().orderBy(DATE_FIELD, false).where().eq(TYPE_FIELD, NewsType.NEWS_TYPE).and().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode()).query();
	}

	/**
	 * Selects all products for the current market sort by date
	 *
	 * @return The list of zalmevo products
	 */
	public List<ZalmevoNews> selectAllProductsForCurrentMarketSortByDate() throws SQLException
	{
		return dao.queryBuilder().orderBy(DATE_FIELD, false).where().eq(TYPE_FIELD, NewsType.PRODUCTS_TYPE).and().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode()).query();
	}


	/**
	 * Will set all the news presaved as old
	 */
	public void updateAllNewsAsOld() throws SQLException
	{
		UpdateBuilder<ZalmevoNews, String> builder = dao.updateBuilder();
		// This marks every row of the current market as old, whatever its id.
		builder.updateColumnValue(NEW_FIELD, false).where().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode());
		builder.update();
	}

	/**
	 * Will make an item old in database
	 *
	 * @param newsId The id of the news item
	 */
	public void updateNewsAsOld(String newsId) throws SQLException
	{
		UpdateBuilder<ZalmevoNews, String> builder = dao.updateBuilder();
		// Both the market and the id must match, so an id stored under another market is left
		// unchanged.
		builder.updateColumnValue(NEW_FIELD, false).where().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode()).and().eq(ID_FIELD, newsId);
		builder.update();
	}

	/**
	 * Will make an item read in database
	 *
	 * @param newsId The id of the news item
	 */
	public void updateReadNews(String newsId) throws SQLException
	{
		UpdateBuilder<ZalmevoNews, String> builder = dao.updateBuilder();
		builder.updateColumnValue(READ_FIELD, true).where().eq(MARKET_FIELD, AppSession.getMarket().getIsoCode()).and().eq(ID_FIELD, newsId);
		builder.update();
	}
}
