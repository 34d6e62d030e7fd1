/*
 * Saves and restores, per market ISO code, which fuels and amenities are selected in the session
 * local config. Each selected item becomes a MarketFilter row whose filter type is 0 for a fuel or
 * 1 for an amenity and whose external id is the item's id. clearMarketFilters deletes a market's
 * rows and only then writes the current selection, so together they replace the stored set.
 * applyMarketFilters reads the rows back and marks matching items selected.
 */
package app.business;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.ralvetor.MarketFilterDao;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.global.ralvetor.MarketFilter;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import app.log.Logger;
import app.session.AppSession;

import java.sql.SQLException;
import java.util.List;

@Instrumented
public class MarketFilterBusiness {

    private static MarketFilterDao marketFilterDao = new MarketFilterDao();

    /**
     * The query runs in dbOperation and its result is applied in doPostExecute. Items are only
     * ever set selected here, never cleared, so selections already in the session lists remain.
     */
    public static void applyMarketFilters(final Market market) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<MarketFilter>>(null) {
            @Override
            protected void doPostExecute(List<MarketFilter> marketFilter) {
                super.doPostExecute(marketFilter);

                List<Fuel> fuels = AppSession.getLocalConfig().getFuels();
                List<Amenity> amenities = AppSession.getLocalConfig().getAmenities();
                Fuel fuel = new Fuel();
                Amenity amenity = new Amenity();
                if (marketFilter != null && fuels != null && amenities != null) {
                    for (int i = 0; i < marketFilter.size(); i++) {
                        if (marketFilter.get(i).getFilterType().equals(0)) {
                            fuel.setId(marketFilter.get(i).getExternalId());
                            int index = fuels.indexOf(fuel);
                            if (index > -1 && index < fuels.size()) {
                                fuels.get(index).setSelected(true);
                            }
                        }

                        if (marketFilter.get(i).getFilterType().equals(1)) {
                            amenity.setId(marketFilter.get(i).getExternalId());
                            int index = amenities.indexOf(amenity);
                            if (index > -1 && index < amenities.size()) {
                                amenities.get(index).setSelected(true);
                            }
                        }
                    }
                }
            }

            @Override
            protected List<MarketFilter> dbOperation(Void... params) throws SQLException {
                return marketFilterDao.mgQueryEq("marketIsoCode", market.getIsoCode());
            }
        });
    }

    /**
     * Writes one row per selected fuel and then one per selected amenity without deleting anything
     * first. Its only caller runs it after clearMarketFilters has removed the market's rows. A
     * failed insert is logged and the loop goes on, leaving the other rows stored.
     */
    private static void saveMarketFilters(final Market market) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {

            @Override
            protected Void dbOperation(Void... param) throws SQLException {

                List<Fuel> fuels = AppSession.getLocalConfig().getFuels();
                List<Amenity> amenities = AppSession.getLocalConfig().getAmenities();
                if (fuels != null) {
                    for (int i = 0; i < fuels.size(); i++) {
                        if (fuels.get(i).isSelected()) {
                            MarketFilter mf = new MarketFilter();
                            mf.setMarketIsoCode(market.getIsoCode());
                            mf.setExternalId(fuels.get(i).getId());
                            mf.setFilterType(0);
                            try {
                                marketFilterDao.create(mf);
                            } catch (SQLException e) {
                                Logger.logException("MarketFilter", "MarketFilterTable: Error storing fuel", e);
                            }
                        }
                    }
                }

                if (amenities != null) {
                    for (int i = 0; i < amenities.size(); i++) {
                        if (amenities.get(i).isSelected()) {
                            MarketFilter mf = new MarketFilter();
                            mf.setMarketIsoCode(market.getIsoCode());
                            mf.setExternalId(amenities.get(i).getId());
                            mf.setFilterType(1);
                            try {
                                marketFilterDao.create(mf);
                            } catch (SQLException e) {
                                Logger.logException("MarketFilter", "MarketFilterTable: Error storing amenity", e);
                            }
                        }
                    }
                }
                return null;
            }
        });

    }

    /**
     * Saving is chained in doPostExecute so the new rows are written only after the delete has
     * finished and cannot be removed by it.
     */
    public static void clearMarketFilters(final Market market) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
            @Override
            protected void doPostExecute(Void aVoid) {
                super.doPostExecute(aVoid);
                saveMarketFilters(market);
            }

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                marketFilterDao.mgDeleteQueryEq("marketIsoCode", market.getIsoCode());
                return null;
            }
        });
    }
}
