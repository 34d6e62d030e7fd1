/*
 * Chooses the map pin drawable for a station by turning its fields into flags for
 * StationPin.getDrawable. stationType selects the mode. With 0, the pin type comes from the
 * station's user type and the mobile-payment and Deli2Go badges are suppressed. With any other
 * value, the pin type comes from the station type and those badges follow the station. The image
 * icon id comes from the global local config when one is present, otherwise 0.
 */
package com.cynovia.common.util.StationUtil;

import com.cynovia.common.AppState;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.ralvetor.RalveTor;
import com.cynovia.common.model.ralvetor.Station;

public class StationPinMapper {

    public static int getPinDrawable(Station station, boolean selected, int stationType) {
        LocalConfig localConfig = AppState.getLocalConfig();
        RalveTor ralveTorConfig = null;
        // Without a local config the icon id passed on is 0.
        if (localConfig != null) {
            ralveTorConfig = localConfig.getRalveTor();
        }

        // Selection, favorite and RedBull flags apply in every mode, while payments and Deli2Go
        // need both the station flag and a nonzero stationType.
        return StationPin.getDrawable(
                resolvePinType(station, stationType),
                selected ? Selected.YES : Selected.NO,
                station.isFavorite() ? Favorite.YES : Favorite.NO,
                station.isMobilePaymentsStation() && stationType != 0 ? MobilePayments.YES : MobilePayments.NO,
                ralveTorConfig != null ? ralveTorConfig.getStationImageIconId() : 0,
                station.isDeli2GoStation() && stationType != 0 ? Deli2Go.YES : Deli2Go.NO,
                station.isRedBullStation() ? RedBull.YES : RedBull.NO);
    }

    private static Type resolvePinType(Station station, int stationType) {
        // stationType 0 takes the pin from the user type, any other from the station type
        return stationType == 0 ?
                typeFromUserType(station) : typeFromStationType(station, stationType);
    }

    private static Type typeFromUserType(Station station) {
        if (station.getUserType() != null) {
            // A null user type, "0" or any unknown code all end at the SHELL fallback below,
            // because default shares the "0" branch that only breaks.
            switch (station.getUserType()) {
                default:
                case "0":
                    break;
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

    private static Type typeFromStationType(Station station, int stationType) {
        if (station.getType() != null) {
            // A null type, "0" or any unknown code fall through to SHELL, the same way as in
            // typeFromUserType.
            switch (station.getType()) {
                default:
                case "0":
                    break;
                case "1":
                    return Type.PARTNER;
                case "2":
                    // Code "2" depends on the mode: stationType 1 gives SHELL, and any other
                    // nonzero value, e.g. 2, gives TRUCK.
                    return stationType == 1 ? Type.SHELL : Type.TRUCK;
                case "3":
                    return Type.TRUCK;
                case "4":
                    // Codes "4" and "5" map to the same pin.
                    return Type.ANOTHER_PARTNER;
                case "5":
                    return Type.ANOTHER_PARTNER;
            }
        }
        return Type.SHELL;
    }
}
