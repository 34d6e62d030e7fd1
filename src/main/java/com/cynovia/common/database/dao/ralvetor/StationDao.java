/*
 * Queries Station rows by address text, by the city or region of the joined Address, by a latitude
 * and longitude box, and by the favorite, manual check-in and closest flags. The create and
 * createOrUpdate methods pass straight through to the base class.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.cynovia.common.model.ralvetor.Address;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class StationDao extends MGBaseDao<Station, String> {

    private static final String MANUAL_CHECK_IN = "isManualCheckIn";
    private static final String FAVORITE = "favorite";
    private static final String ADDRESS = "addr";
    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "lon";
    private static final String CLOSEST = "closest";

    public List<Station> filterStationsByAddress(String request) throws SQLException {
        // The wildcards on both sides match the text anywhere in addr: "Main" becomes "%Main%",
        // and a null request becomes "%null%".
        String queryString = "%" + request + "%";
        QueryBuilder<Station, String> qb = dao.queryBuilder();
        // bound argument so quotes in the search text do not break the query
        qb.where().like(ADDRESS, new SelectArg(queryString));
        return qb.query();

    }

    public Station getClosestStation() throws SQLException {
        List<Station> stationList = mgQueryEq(CLOSEST, true);
       // When several stations are flagged closest, the first row the query returns wins; when
       // none is flagged, the result is null.
       return stationList.isEmpty() ? null:stationList.get(0);
    }

    public List<Station> selectByCity(String city) throws SQLException {
        QueryBuilder<Station, String> qb = dao.queryBuilder();
        // A fresh AddressDao supplies the address query whose where clause filters the join that
        // ORMLite builds between the two tables.
        QueryBuilder<Address, Integer> aqb = new AddressDao().getDao().queryBuilder();
        aqb.where().eq("city", new SelectArg(city));
        qb.join(aqb);
        return qb.query();
    }

    public List<Station> selectByClosestCoordinates(double Lat, double Lon, float Radius ) throws SQLException {

        // The area is a square box, not a circle. With Lat 10, Lon 20 and Radius 0.5, lat must lie
        // strictly between 9.5 and 10.5 and lon strictly between 19.5 and 20.5, so points exactly
        // on an edge are left out.
        return dao.queryBuilder().where().gt(LATITUDE, (Lat - Radius)).and().lt(LATITUDE, (Lat + Radius)).and().gt(LONGITUDE, (Lon - Radius)).and().lt(LONGITUDE, (Lon + Radius)).query();
    }

    public List<Station> selectByRegion(String region) throws SQLException {
        QueryBuilder<Station, String> qb = dao.queryBuilder();
        QueryBuilder<Address, Integer> aqb = new AddressDao().getDao().queryBuilder();
        aqb.where().eq("region", new SelectArg(region));
        qb.join(aqb);
        return qb.query();

    }

    @Override
    public void create(Station station) throws SQLException {
       super.create(station);
    }

    @Override
    public void createOrUpdate(Station station) throws SQLException {
          super.createOrUpdate(station);
    }

    public List<Station> selectByFavorite() throws SQLException {
       return mgQueryEqAnd(FAVORITE, true, MANUAL_CHECK_IN, true);
    }

    public Station selectByIdAndFavorite(String id) throws SQLException {
        // A null id returns null without touching the database.
        if (id != null)
            return mgQueryForFirstMultipleEq(FAVORITE, true, "id", id);
        else
            return null;
    }
}
