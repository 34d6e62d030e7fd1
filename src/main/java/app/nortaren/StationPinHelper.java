/*
 * Chooses the map pin drawable for a station by reducing its type codes, favorite and feature
 * flags, selection state and the configured icon id to the enum values that StationPin.getDrawable
 * takes. The selected filter picks which type code decides the pin. It also gates the mobile
 * payments and Deli2Go flags, which show only when the filter is nonzero.
 */
package app.nortaren;

import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.ralvetor.RalveTor;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.StationUtil.Deli2Go;
import com.cynovia.common.util.StationUtil.Favorite;
import com.cynovia.common.util.StationUtil.MobilePayments;
import com.cynovia.common.util.StationUtil.RedBull;
import com.cynovia.common.util.StationUtil.Selected;
import com.cynovia.common.util.StationUtil.StationPin;
import com.cynovia.common.util.StationUtil.Type;

import app.session.AppSession;

public class StationPinHelper {
    public static int getPinDrawable(Station station, boolean isSelected, int selectedFilter) {
        // Without a local config, or without a RalveTor in it, the icon id passed on is 0.
        LocalConfig localConfig = AppSession.getLocalConfig();
        RalveTor ralveTor = null;
        if(localConfig != null){
            ralveTor = localConfig.getRalveTor();
        }
        // The favorite and RedBull flags follow the station alone, whatever the filter; e.g. a
        // mobile payments station under filter 0 still gets MobilePayments.NO.
        return StationPin.getDrawable(
                getStationType(station, selectedFilter),
                isSelected ? Selected.YES : Selected.NO,
                station.isFavorite() ? Favorite.YES : Favorite.NO,
                station.isMobilePaymentsStation()
                        && (selectedFilter != 0)
                        ? MobilePayments.YES
                        : MobilePayments.NO,
                ralveTor != null ? ralveTor.getStationImageIconId() : 0,
                station.isDeli2GoStation() && (selectedFilter != 0) ? Deli2Go.YES : Deli2Go.NO,
                station.isRedBullStation() ? RedBull.YES : RedBull.NO);
    }

    // Filter 0 derives the pin type from the user type, any other filter from the station type
    private static Type getStationType(Station station, int selectedFilter) {
        if (selectedFilter == 0) {
            return getTypeFromUserType(station);
        } else {
            return getTypeFromStationType(station, selectedFilter);
        }
    }

    private static Type getTypeFromStationType(final Station station, int selectedFilter) {
        // The null check guards the String switch, which would throw on null; a null or unlisted
        // code falls through to SHELL.
        if (station.getType() != null) {
            switch (station.getType()) {
                case "0":
                    return Type.SHELL;
                case "1":
                    return Type.PARTNER;
                case "2":
                    // Code 2 depends on the filter: filter 1 shows it as SHELL, while e.g. filter
                    // 2 shows it as TRUCK.
                    return selectedFilter == 1 ? Type.SHELL : Type.TRUCK;
                case "3":
                    return Type.TRUCK;
                case "4":
                    return Type.ANOTHER_PARTNER;
                case "5":
                    return Type.ANOTHER_PARTNER;
            }
        }
        return Type.SHELL;
    }

    private static Type getTypeFromUserType(final Station station) {
        // Only user types 1 to 3 get their own pin; null or any other value gives SHELL.
        if (station.getUserType() != null) {
            switch (station.getUserType()) {
                case "1":
                    return Type.OIL;
                case "2":
                    return Type.DISTRIBUTOR;
                case "3":
                    return Type.BUY_STORE;
            }
        }
        return Type.SHELL;
    }
}
