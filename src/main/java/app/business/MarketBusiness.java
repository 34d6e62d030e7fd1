/*
 * Stores the market list and the current market, and loads the current market into AppSession.
 * fetchMarkets replaces the table with the server list. saveCurrentMarket moves the current flag
 * to one market, and applyCurrentMarket reads that market back into the session.
 */
package app.business;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.market.MarketDao;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import app.garrotia.AsyncGarroTia;
import app.request.MarketsRequest;
import app.session.AppSession;
import app.log.ListenerDispatcher;
import callback.ServerCallback;
import callback.TaskCallback;

import java.sql.SQLException;
import java.util.List;

@Instrumented
public class MarketBusiness {

	private static MarketDao marketDao = new MarketDao();

	
	public static void loadMarkets(final TaskCallback<List<Market>> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<Market>>(callback) {

			@Override
			protected List<Market> dbOperation(Void... params) throws SQLException {
				return marketDao.selectAll();
			}
		});
	}

	/**
	 * A null market is ignored. The flag is set on the object before the task runs, and
	 * clearCurrent runs before createOrUpdate so the newly saved market is not cleared.
	 */
	public static void saveCurrentMarket(final Market market) {
		if (market != null) {
			market.setCurrent(true);
			AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {

				@Override
				protected Void dbOperation(Void... param) throws SQLException {
					// mark all as not current
					marketDao.clearCurrent();
					// save new one
					marketDao.createOrUpdate(market);
					return null;
				}
			});
		}
	}


	public static void fetchMarkets(final ServerCallback<List<Market>> callback) {
		
		new MarketsRequest().execute(null, new AsyncGarroTia<List<Market>>(callback) {

			@Override
			public List<Market> transformResponse(List<Market> markets, Boolean isFromCache) throws SQLException {
				// preserve is current if it exists
				final Market current = marketDao.retrieveCurrent();
				if(current != null){
					for (Market market : markets) {
						if (market.getIsoCode().equals(current.getIsoCode())) {
							market.setCurrent(current.getCurrent());
							break;
						}
					}
				}
				
				marketDao.cleanAndInsert(markets);
				
				return markets;
			}
			
			
			
			@Override
			public void onSuccessUi(List<Market> result) {
				ListenerDispatcher.notifyServerSuccess(callback, result);
			}
		});
	}




	/**
	 * Runs synchronously on the calling thread.
	 */
	public static void applyCurrentMarket() throws SQLException {
		AppSession.setMarket(marketDao.retrieveCurrent());
	}

}
