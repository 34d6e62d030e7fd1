/*
 * Keeps the dashboard card order held in the shared static field AppState.dashboardOrder in step
 * with a web service and the local database. fetchDashboardOrder sends the current order's
 * timestamp to DashboardCardsService, and a response with cards is sorted, stored in AppState,
 * persisted through saveDashboardOrder and reported to the optional listener. loadDashboardOrder
 * fills the same field from the database. getDashboardCards reads that field to build a card list
 * ordered by a list of features.
 */
package com.cynovia.common.business;

import com.cynovia.common.AppState;
import com.cynovia.common.database.dao.globalconfig.DashboardOrderDao;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.DashboardCard;
import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.service.zalmevo.DashboardCardsService;
import com.cynovia.common.util.DashboardCardComparator;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import callback.ServerCallback;
import callback.FlagCallback;
import com.cynovia.mgcommon.util.ListenerUtil;
import app.log.Logger;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardOrderBusiness {

	// Fetch dashboard given market
	public static void fetchDashboardOrder(final Market p_market) {
		fetchDashboardOrder(p_market, null);
	}

	public static void fetchDashboardOrder(final Market market, final ServerCallback<Void> listener) {
		// When no order has been loaded yet, the request carries "0" instead of a stored
		// timestamp.
		String timeStamp = "0";
		if (AppState.dashboardOrder != null) {
			timeStamp = AppState.dashboardOrder.getTimestamp();
		}
		DashboardCardsService dashboardOrderWebService=	new DashboardCardsService(timeStamp);
		dashboardOrderWebService.requestDashboardOrder(market, new WebServiceCallback(){
			@Override
			public Object processResponse(Object p_response, Boolean p_isCached) throws SQLException {
				return processOrder((DashboardOrder) p_response, p_isCached);
			}

			@Override
			public void onSuccessUi(Object p_response) {
				onOrderUi((DashboardOrder) p_response);
			}

			public void onOrderUi(DashboardOrder p_order) {
			}

			// A response whose card list is null leaves AppState and the database untouched, and
			// the listener is not called.
			public DashboardOrder processOrder(DashboardOrder p_cards, Boolean p_isCached) {
				if (p_cards.getCards() != null) {
					// Sorts the response's own list in place before it is stored, so AppState and
					// the database both receive the sorted order.
					Collections.sort(p_cards.getCards(), new DashboardCardComparator());
					AppState.dashboardOrder = p_cards;

					for (DashboardCard card : AppState.dashboardOrder.getCards()) {
						Logger.debug("DashboardOrderWebService", card.toString());
					}

					// The write is handed to a DatabaseTask, which assigns AppState again once the
					// insert returns.
					saveDashboardOrder(p_cards);

					if (listener != null) {
						// The listener is cast to FlagCallback, so callers must pass one that also
						// implements that type.
						ListenerUtil.notifyResponse((FlagCallback) listener, (Object) null);
					}
				}

				return null;
			}

			@Override
			public void onFailure(WebServiceFailure p_webServiceFailure) {
			}
		});
	}

	/**
	 * Cards whose external id equals a feature's Robbins number come first, in feature order, then
	 * the other stored cards in their stored order. Example: features with numbers 3 and 1 over
	 * stored cards with ids 1, 3 and 5 give the cards with ids 3, 1 and 5. If no order is loaded,
	 * an empty one is created in AppState.
	 */
	public static List<DashboardCard> getDashboardCards(List<CvpEnum> features) {
		List<DashboardCard> newList = new ArrayList<DashboardCard>();
		for(CvpEnum f : features){
			int robNumber = f.getRobbinsNumber();
			if (AppState.dashboardOrder == null) {
				AppState.dashboardOrder = new DashboardOrder();
				AppState.dashboardOrder.setCards(new ArrayList<DashboardCard>());
			}

			for (DashboardCard card : AppState.dashboardOrder.getCards()) {
				if (card.getExternalId() == robNumber) {
					Logger.debug("getNewDashboardOrder", "adding " + card.getFeature());
					newList.add(card);
				}
			}
		}
		// put things that are not in the list, at the end
		if (AppState.dashboardOrder == null) {
			return newList;
		}
		for (DashboardCard card: AppState.dashboardOrder.getCards()) {
			if(newList.contains(card)) {
				// Do nothing, already there
			} else {
				newList.add(card);
			}
		}
		return newList;
	}

	// Stores the dashboard order passed in parameter in the local database, and also in the application state.
	public static void saveDashboardOrder(final DashboardOrder p_order) {
		new DatabaseTask(null) {
			@Override
			protected Object dbOperation(Object[] p_params) throws SQLException {
				return runOperation((Void[]) p_params);
			}

			protected Void runOperation(Void... p_params) throws SQLException {
				DashboardOrderDao dao = new DashboardOrderDao();
				dao.cleanAndInsertCascade(p_order, true);
				// AppState is set only after the database write returns, so an SQLException leaves
				// the previous order in place.
				AppState.dashboardOrder = p_order;
				return null;
			}
		}.execute(new Void[0]);
	}

	// Load the Dashboard Order from the local database in the Application State
	public static void loadDashboardOrder() throws SQLException {
		DashboardOrderDao dao = new DashboardOrderDao();
		// Runs on the calling thread, replaces the field with whatever selectFirst returns and
		// lets SQLException propagate.
		AppState.dashboardOrder = dao.selectFirst();
	}

}
