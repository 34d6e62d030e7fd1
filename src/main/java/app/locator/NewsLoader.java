/*
 * Keeps a local table of news entries in step with two web feeds and keeps the news badge count
 * current. refreshNews first reads the stored entries on a background database task and reports
 * them. It then starts both feed requests, which share one NewsBatch. The batch merges and saves
 * the two lists only after both feeds have reported, with a failed feed counting as an empty list.
 * The other static methods each run one DAO update on a background database task and adjust the
 * badge count afterwards.
 */
package app.locator;

import app.business.NewsUtils;
import app.quavavik.QuavaVikWebService;
import app.robbins.RobbinsCapture;
import app.garrotia.SuccessGarroTia;
import com.telnono.motoristphoenix.service.news.NewsUrlWebService;
import com.telnono.motoristphoenix.service.news.ProductsUrlWebService;
import app.session.AppSession;

import com.telnono.motoristphoenix.database.dao.news.NewsAndPromotionsDao;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.service.robbins.news.QuavaVik;
import com.cynovia.common.service.robbins.news.QuavaVikParam;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.AnonymousUserCallback;
import callback.DatabaseCallback;
import callback.TaskCallback;

import app.log.ListenerDispatcher;
import app.log.Logger;

import error.ApiError;

@Instrumented
public class NewsLoader extends NewsUtils{
	/**
	 * One DAO instance is shared by every static method, including those that run on background
	 * database tasks.
	 */
	private static NewsAndPromotionsDao newsDao = new NewsAndPromotionsDao();
	
	static List<ZalmevoNews> selectAllNews() throws SQLException {
		return newsDao.selectAllForCurrentMarketSortByDate();
	}
	
	static void updateReadNews(String id) throws SQLException {
		newsDao.updateReadNews(id);
	}
	
	public static void refreshNews(final AnonymousUserCallback<List<ZalmevoNews>> callback) {
		// The network fetch starts from onFinish, so it begins only after the stored read has
		// ended, and the stored list reaches the caller first.
		loadStoredNews(new DatabaseCallback<List<ZalmevoNews>>(callback) {
			@Override
			public void onFinish() {
				fetchNewsAndProducts(callback);
				super.onFinish();
			}
			@Override
			public void onDatabaseSuccess(List<ZalmevoNews> object) {
				// A null stored list skips the badge update and the early report. The network
				// fetch still runs from onFinish.
				if(object != null) {
					BadgeIcon.NewsAndPromotions.updateCount(countNew(object));
					
					ListenerDispatcher.notifySuccess(callback, object);
				}
			}
		});
	}
	
	private static void fetchNewsAndProducts(final AnonymousUserCallback<List<ZalmevoNews>> callback) {
		// One batch per refresh, shared by both feed callbacks. Each callback fills its own slot
		// and calls mergeAndSave, which does nothing until both slots are set.
		final NewsBatch batch = new NewsBatch();
		
		new ProductsUrlWebService().execute(null, new SuccessGarroTia<List<ZalmevoNews>>(callback) {
			@Override
			public void onSuccessUi(List<ZalmevoNews> result) {
				// An empty feed is recorded as an event with the configured URL, or with an empty
				// string when any link of the config chain is null. Processing then continues with
				// the empty list.
				if (result.isEmpty()) {
					Map<String, Object> errorMap = new HashMap<String, Object>();
					errorMap.put("ExceptionName", "newsAndProductsEmptyJson");
					try {
						String urlString = "";
						if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getNewsAndProducts() != null && AppSession.getLocalConfig().getNewsAndProducts().getProductsUrl() != null) {
							urlString = AppSession.getLocalConfig().getNewsAndProducts().getProductsUrl();
						}
						errorMap.put("url", urlString);
					} catch (Exception e) {
						e.printStackTrace();
						errorMap.put("url", "");
					}
					CrashReporting.getInstance().recordEvent(errorMap, "Exception", "Exception");
				}
				// Entries without an id or main text are dropped before type and market are
				// stamped on them.
				List<ZalmevoNews> validResult = filterValidNews(result);
				
				for (ZalmevoNews mNews : validResult) {
					mNews.setType(NewsType.PRODUCTS_TYPE);
					mNews.setMarket(AppSession.getMarket().getIsoCode());
				}
				
				batch.setNews(validResult);
				batch.mergeAndSave(callback);
			}

			@Override
			public void onFailure(ApiError error) {

				Logger.logInfo("1508","products onFailure");

				CrashReporting.getInstance().recordNetworkException("newsAndProductsError", error, null);

				// The first failure puts an empty list in this slot so the other feed's result can
				// still be saved. If the other feed has already failed, the error is set and the
				// failure is reported through the base class.
				if (batch.getError() == null) {
					batch.setError(error);
					batch.setNews(new ArrayList<ZalmevoNews>());
					batch.mergeAndSave(callback);
				} else {
					super.onFailure(error);
				}
			}
		});
		
		// Same handling as the first request. Its valid entries go into the batch's products slot
		// and are tagged NEWS_TYPE.
		new NewsUrlWebService().execute(null, new SuccessGarroTia<List<ZalmevoNews>>(callback) {
			@Override
			public void onSuccessUi(List<ZalmevoNews> result) {
				if (result.isEmpty()) {
					Map<String, Object> errorMap = new HashMap<String, Object>();
					errorMap.put("ExceptionName", "newsAndProductsEmptyJson");
					try {	
						String urlString = "";
						if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getNewsAndProducts() != null && AppSession.getLocalConfig().getNewsAndProducts().getNewsUrl() != null) {
							urlString = AppSession.getLocalConfig().getNewsAndProducts().getNewsUrl();
						}
						errorMap.put("url", urlString);
					} catch (Exception e) {
						e.printStackTrace();
						errorMap.put("url", "");
					}
					CrashReporting.getInstance().recordEvent(errorMap, "Exception", "Exception");
				}
				List<ZalmevoNews> validResult = filterValidNews(result);
				
				for (ZalmevoNews mNews : validResult) {
					mNews.setType(NewsType.NEWS_TYPE);
					mNews.setMarket(AppSession.getMarket().getIsoCode());
				}
				
				batch.setProducts(validResult);
				batch.mergeAndSave(callback);
			}

			@Override
			public void onFailure(ApiError error) {

				Logger.logInfo("1508","offers onFailure");

				CrashReporting.getInstance().recordNetworkException("newsAndProductsError", error, null);

				if (batch.getError() == null) {
					batch.setError(error);
					batch.setProducts(new ArrayList<ZalmevoNews>());
					batch.mergeAndSave(callback);
				} else {
					super.onFailure(error);
				}
			}
		});
	}

	/**
	 * A null list means that feed has not reported yet. The error field records only the first
	 * failure and is used to detect the second one.
	 */
	public static class NewsBatch {
		List<ZalmevoNews> news;
		List<ZalmevoNews> products;
		ApiError error;
		
		public void mergeAndSave(final AnonymousUserCallback<List<ZalmevoNews>> callback) {
			// Returns early until both lists are set. Example: setProducts with 3 entries, then
			// mergeAndSave returns; after setNews with 2, the next call merges 5.
			if (news == null || products == null) return;

			Logger.logInfo("1508","check "+news.size()+" "+products.size());

			List<ZalmevoNews> result = new ArrayList<ZalmevoNews>();
			// sortByDate yields AbstractNews, so each entry is cast back. Entries set through
			// setProducts come first, then those set through setNews, each group in sortByDate
			// order.
			for (AbstractNews n : sortByDate(products)) {
				result.add((ZalmevoNews) n);
			}

			for (AbstractNews n : sortByDate(news)) {
				result.add((ZalmevoNews) n);
			}

			// The badge count and the reported list both come from what the DAO returns after
			// saving, not from the merged input.
			saveNews(result, new DatabaseCallback<List<ZalmevoNews>>(callback) {
				@Override
				public void onDatabaseSuccess(List<ZalmevoNews> object) {
					BadgeIcon.NewsAndPromotions.updateCount(countNew(object));
					ListenerDispatcher.notifyServerSuccess(callback, object);
				}
			});
		}
		
		public ApiError getError() {
			return error;
		}
		public void setError(ApiError error) {
			this.error = error;
		}
		public void setProducts(List<ZalmevoNews> products) {
			this.products = products;
		}
		public void setNews(List<ZalmevoNews> news) {
			this.news = news;
		}
		
	}

	private static void saveNews(final List<ZalmevoNews> news, TaskCallback<List<ZalmevoNews>> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<ZalmevoNews>>(callback) {
			@Override
			protected List<ZalmevoNews> dbOperation(Void... params) throws SQLException {
				// The caller receives the list returned by mergeAndCleanInsert.
				return newsDao.mergeAndCleanInsert(news);
			}
		});
	}
	
	public static void loadStoredNews(TaskCallback<List<ZalmevoNews>> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<ZalmevoNews>>(callback) {
			@Override
			protected List<ZalmevoNews> dbOperation(Void... params) throws SQLException {
				return selectAllNews();
			}
		});
	}
	
	public static void markAllNewsAsOld(TaskCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				newsDao.updateAllNewsAsOld();
				
				return null;
			}

			@Override
			protected void doPostExecute(Void result) {
				// The badge is reset to zero after the DAO update, in the post-execute step.
				BadgeIcon.NewsAndPromotions.updateCount(0);
			}
		});
	}
	
	public static void markNewsAsOld(final String id, TaskCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {

			// Written by dbOperation and read in doPostExecute. If getNewNews is never reached, it
			// stays null and the badge is left unchanged.
			private Integer newCount;
			
			@Override
			protected void doPostExecute(Void result) {
				if (newCount != null) {
					BadgeIcon.NewsAndPromotions.updateCount(newCount);
				}
			}
			
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				newsDao.updateNewsAsOld(id);
				
				newCount = newsDao.getNewNews();
				
				return null;
			}
		});
	}

	public static void markNewsRead(final String id, TaskCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				// The local read flag is always updated. The capture request is built but sent
				// only when a session user exists, since it needs that user's id.
				updateReadNews(id);		
				
				QuavaVik quavaVik = new QuavaVik();
				quavaVik.setPromotionId(id);
				
				QuavaVikParam quavaVikParams = new QuavaVikParam();
				Collection<QuavaVik> l = new ArrayList<QuavaVik>();
				l.add(quavaVik);
				quavaVikParams.setNews(l);
				if (AppSession.getRobbinsUser() != null) {
					quavaVikParams.setAnonUserId(AppSession.getRobbinsUser().getId());
					new RobbinsCapture<>(new QuavaVikWebService(), quavaVikParams, QuavaVikParam.class).send();
				}
				return null;
			}
		});
	}
	
	/**
	 * Returns a new list holding only entries that have both an id and a main text. An empty input
	 * gives an empty list.
	 */
	private static List<ZalmevoNews> filterValidNews(List<ZalmevoNews> result) {
		List<ZalmevoNews> validResult = new ArrayList<ZalmevoNews>();
		for (ZalmevoNews mNews : result) {
			if (mNews.getId() != null && mNews.getMainText() != null)
			validResult.add(mNews);
		}
		return validResult;
	}	
}
