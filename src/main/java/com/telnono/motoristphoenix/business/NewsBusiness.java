/*
 * Keeps the locally stored news and products in step with two remote feeds and with the news badge
 * count. loadNewsAndProducts first hands the stored items to the listener, then
 * fetchNewsAndProducts calls the products and news services, whose callbacks fill one shared
 * NewsBundle. The bundle publishes only once both lists are set. It puts offers before products,
 * merges them into the database through saveNews and passes the saved list to the listener.
 * markAllNewsAsOld and markNewsAsOld change flags and then refresh the badge after the database
 * step, while markNewsReadAndSync also reports the read item to a remote service.
 */
package com.telnono.motoristphoenix.business;

import com.telnono.motoristphoenix.database.dao.news.NewsAndPromotionsDao;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.telnono.motoristphoenix.service.news.NewsUrlWebService;
import com.telnono.motoristphoenix.service.news.ProductsUrlWebService;
import com.cynovia.common.AppState;
import app.robbins.RobbinsCapture;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.service.robbins.news.QuavaVik;
import com.cynovia.common.service.robbins.news.QuavaVikParam;
import com.cynovia.common.service.robbins.news.UserPromotionsService;
import com.cynovia.common.util.crashreporting.CrashReporting;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.TaskCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.util.ListenerUtil;
import app.log.Logger;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsBusiness  extends com.cynovia.common.business.NewsBusiness {

    /**
     * One DAO instance shared by every static method here and by the NewsBundle save path, always
     * used from inside a DatabaseTask's dbOperation.
     */
    private static NewsAndPromotionsDao newsDao = new NewsAndPromotionsDao();

    /**
     * Task to load the news.
     *
     * @param listener The listener with the callbacks
     */
    public static void loadNews(TaskCallback<List<ZalmevoNews>> listener) {
        new DatabaseTask<Void, List<ZalmevoNews>>(listener) {

            @Override
            protected List<ZalmevoNews> dbOperation(Void... params) throws SQLException {
                // Reads through queryNewsList, so this task and any direct caller of that method
                // get the same market filter and date order.
                return queryNewsList();
            }
        }.execute();
    }

    /**
     * Query the news of the current market sorted by date.
     */
    static List<ZalmevoNews> queryNewsList() throws SQLException {
        return newsDao.selectAllForCurrentMarketSortByDate();
    }

    /**
     * @param newsId   specific promotion id
     * @param listener The listener with the callbacks
     */
    public static void markNewsReadAndSync(final String newsId, TaskCallback<Void> listener) {
        new DatabaseTask<Void, Void>(listener) {

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                // The local read flag is written first; the remote call below only reports the
                // change and does not alter what is stored.
                markNewsRead(newsId);
                // The service payload always carries a one-element collection holding just this
                // promotion id.
                QuavaVik newsForService = new QuavaVik();
                newsForService.setPromotionId(newsId);
                QuavaVikParam param = new QuavaVikParam();
                Collection<QuavaVik> list = new ArrayList<>();
                list.add(newsForService);
                param.setNews(list);
                // Without an anonymous user there is no id to send, so the item is only marked
                // read locally and nothing is sent.
                if (AppState.anonymousUser != null) {
                    param.setAnonUserId(AppState.anonymousUser.getId());
                    new RobbinsCapture<>(new UserPromotionsService(), param, QuavaVikParam.class).send();
                }

                return null;
            }
        }.execute();
    }

    /**
     * On background, for a specific promotion id, update the read value in the database
     *
     * @param newsId specific promotion
     */
    static void markNewsRead(String newsId) throws SQLException {
        newsDao.updateReadNews(newsId);
    }

    public static void markAllNewsAsOld(TaskCallback<Void> listener) {

        new DatabaseTask<Void, Void>(listener) {

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                newsDao.updateAllNewsAsOld();
                return null;
            }

            @Override
            protected void doPostExecute(Void result) {
                // Runs after the database step and sets the badge straight to 0 without
                // re-counting from the database.
                BadgeIcon.NewsAndPromotions.updateCount(0);
            }
        }.execute();
    }

    public static void markNewsAsOld(final String newsId, TaskCallback<Void> listener) {

        new DatabaseTask<Void, Void>(listener) {
            // Carries the recount from dbOperation to doPostExecute; it stays null if the count
            // was not reached.
            private Integer newCount;

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                newsDao.updateNewsAsOld(newsId);
                // Counts again after the update, so the badge reflects the stored state rather
                // than a decrement of the previous value.
                newCount = newsDao.getNewNews();
                return null;
            }

            @Override
            protected void doPostExecute(Void result) {
                // A null count leaves the badge unchanged.
                if (newCount != null) {
                    BadgeIcon.NewsAndPromotions.updateCount(newCount);
                }
            }
        }.execute();
    }

    /**
     * Load the news and the products.
     * 1- load the offline ones first if exist
     * 2- request news and products url
     *
     * @param listener callback
     */
    public static void loadNewsAndProducts(final AnySuccessCallback<List<ZalmevoNews>> listener) {
        //1- get the items on the db, if there are any we need to render them and dispatch the sync
        loadNews(new DatabaseCallback<List<ZalmevoNews>>(listener) {
            @Override
            public void onFinish() {
                // The remote fetch is started from onFinish, so it follows the database step, and
                // it is called before the parent's own finish handling.
                fetchNewsAndProducts(listener);
                super.onFinish();
            }

            @Override
            public void onDatabaseSuccess(List<ZalmevoNews> object) {
                handleLoaded(object);
            }

            public void handleLoaded(List<ZalmevoNews> object) {
                // A null result skips both the badge update and the listener; any non-null list,
                // even an empty one, is delivered as a database result.
                if(object != null) {
                    BadgeIcon.NewsAndPromotions.updateCount(countNew(object));
                    ListenerUtil.notifyDbResult(listener, object);
                }
            }
        });
    }

    private static void saveNews(final List<ZalmevoNews> list, TaskCallback<List<ZalmevoNews>> listener) {
        new DatabaseTask<Void, List<ZalmevoNews>>(listener) {
            @Override
            protected List<ZalmevoNews> dbOperation(Void... params) throws SQLException {
                // mergeAndCleanInsert decides what ends up stored, and its returned list, not the
                // input, is what the callback receives.
                return newsDao.mergeAndCleanInsert(list);
            }
        }.execute();
    }

    /**
     * Keeps only entries whose id and main text are both non-null; for example, three items where
     * one lacks an id give a list of two.
     */
    private static List<ZalmevoNews> filterValidNews(List<ZalmevoNews> news) {
        List<ZalmevoNews> filteredValidNews = new ArrayList<>();
        for (ZalmevoNews model : news) {
            if (model.getId() != null && model.getMainText() != null) {
                filteredValidNews.add(model);
            }
        }
        return filteredValidNews;
    }


    /**
     * Both requests start at once and share model, and neither waits for the other. Because
     * publish orders the groups itself, the order in which the two callbacks arrive does not
     * change the merged list.
     */
    private static void fetchNewsAndProducts(final AnySuccessCallback<List<ZalmevoNews>> listener) {
        final NewsBundle model = new NewsBundle();
        new ProductsUrlWebService().resolveUrl(null, new UiCallback(listener) {

            @Override
            public void onSuccessUi(Object object) {
                handleProducts((List<ZalmevoNews>) object);
            }

            public void handleProducts(List<ZalmevoNews> products) {
                // An empty response is still accepted. It is recorded as a crash-reporting event
                // with the configured products URL, or an empty string when any part of that
                // config is missing, and processing continues with an empty list.
                if(products.isEmpty()) {
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("ExceptionName","newsAndProductsEmptyJson");
                    attributes.put("url", AppState.getLocalConfig() != null &&
                        AppState.getLocalConfig().getNewsAndProducts() != null &&
                        AppState.getLocalConfig().getNewsAndProducts().getProductsUrl() != null ?
                        AppState.getLocalConfig().getNewsAndProducts().getProductsUrl():
                        "");
                    CrashReporting.getInstance().recordEvent(attributes,"Exception", "Exception");
                }
                //TODO check deserialize
                List<ZalmevoNews> filteredProducts =  filterValidNews(products);
                // Each kept item is tagged as a product and stamped with the current market's ISO
                // code before it is stored.
                for (ZalmevoNews zalmevoNews: filteredProducts){
                    zalmevoNews.setType(NewsType.PRODUCTS_TYPE);
                    zalmevoNews.setMarket(AppState.market.getIsoCode());
                }
                model.setProducts(filteredProducts);
                // publish does nothing until the offers side has also set its list.
                model.publish(listener);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                Logger.debug("1508", "products onFailure");
                CrashReporting.getInstance().reportError("newsAndProductsError", failure, null);
                // Only the first failure across both requests is kept. This side then sets an
                // empty products list, so publish can still proceed once offers arrive.
                if(model.getFailure() == null) {
                    model.setFailure(failure);

                    // the first failure publishes with an empty products list
                    model.setProducts(new ArrayList<ZalmevoNews>());
                    model.publish(listener);
                } else {
                    // Reached when the offers request already failed. The products list stays
                    // unset, so publish never saves anything, and this failure goes to the default
                    // UiCallback handling.
                    super.onFailure(failure);
                }
            }
        });



        new NewsUrlWebService().resolveUrl(null, new UiCallback(listener) {
            @Override
            public void onSuccessUi(Object object) {
                handleOffers((List<ZalmevoNews>) object);
            }

            public void handleOffers(List<ZalmevoNews> offers) {
                // Same empty-response event as for products, but reporting the configured news
                // URL.
                if(offers.isEmpty()) {
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("ExceptionName","newsAndProductsEmptyJson");
                    attributes.put("url", AppState.getLocalConfig() != null &&
                        AppState.getLocalConfig().getNewsAndProducts() != null &&
                        AppState.getLocalConfig().getNewsAndProducts().getNewsUrl() != null?
                        AppState.getLocalConfig().getNewsAndProducts().getNewsUrl():
                        "");
                    CrashReporting.getInstance().recordEvent(attributes,"Exception", "Exception");
                }
                //TODO check deserialize
                List<ZalmevoNews> filteredValidOffers =  filterValidNews(offers);
                for (ZalmevoNews zalmevoNews: filteredValidOffers){
                    // Items from this feed are tagged as news rather than products.
                    zalmevoNews.setType(NewsType.NEWS_TYPE);
                    zalmevoNews.setMarket(AppState.market.getIsoCode());
                }
                model.setOffers(filteredValidOffers);
                model.publish(listener);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                Logger.debug("1508", "offers onFailure");
                CrashReporting.getInstance().reportError("newsAndProductsError", failure, null);
                // Mirrors the products failure path: the first failure sets an empty offers list
                // and publishes, and a later one goes to the default handling.
                if(model.getFailure() == null) {
                    model.setFailure(failure);

                    // the first failure publishes with an empty offers list
                    model.setOffers(new ArrayList<ZalmevoNews>());
                    model.publish(listener);
                } else {
                    super.onFailure(failure);
                }
            }
        });
    }

    /**
     * Collects the two feed results for one fetchNewsAndProducts call. A null list means that side
     * has not answered yet, and failure holds the first error seen by either side.
     */
    public static class NewsBundle {
        WebServiceFailure failure;
        List<ZalmevoNews> products;
        List<ZalmevoNews> offers;

        public void setFailure(WebServiceFailure failure) {
            this.failure = failure;
        }

        public WebServiceFailure getFailure() {
            return failure;
        }


        public void setProducts(List<ZalmevoNews> newsProducts) {
            this.products = newsProducts;
        }

        public void setOffers(List<ZalmevoNews> newsOffers) {
            this.offers = newsOffers;
        }

        public void publish(final AnySuccessCallback<List<ZalmevoNews>> listener) {
            // Both lists must be non-null. An empty list counts as an answer, so one failed side
            // still lets the other side's items be saved.
            if(products != null && offers != null) {
                Logger.debug("1508", "check "  + products.size() + " " + offers.size());

                List<ZalmevoNews> list = new ArrayList<>();
                //offers first, then products
                for (AbstractNews abstractNews : sortByArticleDate(offers)) {
                    list.add((ZalmevoNews) abstractNews);
                }
                for (AbstractNews abstractNews : sortByArticleDate(products)) {
                    list.add((ZalmevoNews) abstractNews);
                }

                // The merged list is saved before the listener sees it, and the badge is recounted
                // from what the save returned.
                NewsBusiness.saveNews(list, new DatabaseCallback<List<ZalmevoNews>>(listener) {
                    @Override
                    public void onDatabaseSuccess(List<ZalmevoNews> object) {
                        handleSaved(object);
                    }

                    public void handleSaved(List<ZalmevoNews> list) {
                        BadgeIcon.NewsAndPromotions.updateCount(countNew(list));
                        // Delivered as a response, separate from the earlier notifyDbResult call
                        // that carried the stored items.
                        ListenerUtil.notifyResponse(listener, list);
                    }
                });


            }
        }
    }
}
