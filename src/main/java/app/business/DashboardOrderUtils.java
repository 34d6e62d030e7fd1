/*
 * Keeps the session's dashboard card order in step with the server and the local database, and
 * builds display lists from it. fetchOrderWithCallback sends the stored order's timestamp, sorts
 * the returned cards with DashboardCardComparator, puts the order in AppSession, persists it
 * through saveOrder and then notifies the callback. loadSavedOrder reads the first stored order
 * into the session on the calling thread. buildCards reads the session order, so a load or fetch
 * must come first for it to return any cards.
 */
package app.business;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.globalconfig.DashboardOrderDao;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.DashboardCard;
import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.util.DashboardCardComparator;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import app.log.ListenerDispatcher;
import app.log.Logger;
import app.garrotia.AsyncGarroTia;
import app.request.DashboardCardsRequest;
import app.session.AppSession;

import callback.ServerCallback;
import error.ApiError;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Instrumented
public class DashboardOrderUtils {

    /**
     * we build the new order taking into account the order of the preselections
     *
     * @param preselectedCvps the order that we want
     * @return the final ordered list
     */
    public static List<DashboardCard> buildCards(List<CvpEnum> preselectedCvps) {

        // Cards are matched by comparing each preselection's getRobbinsNumber with the card's
        // getExternalId. For example, session cards A(1), B(2), C(3) and preselections [3, 1] give
        // [C, A, B].
        List<DashboardCard> orderedCards = new ArrayList<>();

        for (CvpEnum each : preselectedCvps) {
            int cardId = each.getRobbinsNumber();
            // A missing order is replaced in the session by a new DashboardOrder with no cards
            // before its cards are read.
            if (AppSession.getDashboardOrder() == null) {
                AppSession.setDashboardOrder(new DashboardOrder());
                AppSession.getDashboardOrder().setCards(new ArrayList<DashboardCard>());
            }
            for (DashboardCard card : AppSession.getDashboardOrder().getCards()) {
                // Every card with a matching id is added for each preselection, so a repeated
                // preselection adds the same card twice.
                if (card.getExternalId() == cardId) {
                    Logger.logInfo("getNewDashboardOrder", "adding " + card.getFeature());
                    orderedCards.add(card);
                }
            }
        }
        // The session order is only created inside the loop, so with no preselections it can still
        // be null here, and the result is an empty list.
        if (AppSession.getDashboardOrder() == null) {
            return orderedCards;
        }
        for (DashboardCard card : AppSession.getDashboardOrder().getCards()) {
            // contains uses the cards' equals, so cards already placed by preselection are not
            // appended again.
            if (!orderedCards.contains(card)) {
                orderedCards.add(card);
            }
        }
        return orderedCards;
    }

    public static void saveOrder(final DashboardOrder order) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                DashboardOrderDao orderDao = new DashboardOrderDao();
                orderDao.cleanAndInsertCascade(order, true);
                // The session is updated on the task's thread after the write, so a failed write
                // leaves the session unchanged.
                AppSession.setDashboardOrder(order);
                return null;
            }

        }, new Void[0]);
    }

    public static void loadSavedOrder() throws SQLException {
        DashboardOrderDao orderDao = new DashboardOrderDao();
        // selectFirst may give null, which buildCards and fetchOrderWithCallback both handle.
        AppSession.setDashboardOrder(orderDao.selectFirst());
    }

    public static void fetchOrderWithCallback(Market market, final ServerCallback<Void> callback) {
        // With no stored order, "0" is sent as the timestamp.
        String timestamp = AppSession.getDashboardOrder() != null ? AppSession.getDashboardOrder().getTimestamp() : "0";
        new DashboardCardsRequest(timestamp).execute(market, new AsyncGarroTia<DashboardOrder>() {

            @Override
            public DashboardOrder transformResponse(DashboardOrder order, Boolean callFromDatabase) {
                // If the response has no cards, the session and database are left alone and the
                // callback is not notified.
                if (order.getCards() != null) {
                    Collections.sort(order.getCards(), new DashboardCardComparator());
                    AppSession.setDashboardOrder(order);
                    for (DashboardCard card : AppSession.getDashboardOrder().getCards()) {
                        Logger.logInfo("DashboardOrderWebService", card.toString());
                    }
                    // saveOrder runs in the background, so the callback can fire before the
                    // database write finishes.
                    saveOrder(order);
                    if (callback != null) {
                        ListenerDispatcher.notifyServerSuccess(callback, null);
                    }
                }
                return null;
            }

            @Override
            public void onSuccessUi(DashboardOrder response) {

            }

            @Override
            public void onFailure(ApiError apiError) {

            }
        });
    }

    public static void fetchOrder(Market currentMarket) {
        // Without a callback, only the session and database are updated.
        fetchOrderWithCallback(currentMarket, null);
    }
}
