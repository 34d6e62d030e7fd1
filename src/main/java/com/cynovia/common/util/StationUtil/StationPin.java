/*
 * Maps the display state of a station map pin to an Android drawable resource id. Each constant is
 * one row of a lookup table: a category, the selected and favorite flags, mobile payments with a
 * currency icon variant, deli2go and Red Bull flags, paired with the drawable to show. getDrawable
 * scans the rows in declaration order and returns the drawable of the first row whose attributes
 * all equal its arguments, or a plain shell pin when none does. Two constructors fill the rows.
 * One takes the mobile-payments flag directly and sets icon id 0. The other takes a currency icon
 * id and implies mobile payments. The fields are assigned only in those constructors, so the table
 * does not change after the enum is initialized.
 */
package com.cynovia.common.util.StationUtil;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * @apiNote for station pins
 * <p>
 * type - main category of pin
 * selected - indicate that pin is selected at the current moment
 * favorite - is set by user in his favorites
 * mobilePayments - station has or hasn't mPayment
 * mobilePaymentsIconId - currency variant of the mPayment icon (1 GBP, 2 EUR, 3 USD, 4 CNY, 0 generic)
 * deli2go - station has or hasn't deli2go
 * <p>
 * public static int getDrawable(Type type, Selected selected, Favorite favorite, MobilePayments mobilePayments, int mobilePaymentsIconId, Deli2Go deli2Go, RedBull redBull)
 * - takes input options and return proper drawable
 */
public enum StationPin {
    //region shell with no special service
    SHELL_UNSELECTED(Type.SHELL, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station),
    /**
     * In every row the last argument is the drawable that getDrawable returns. The arguments
     * before it are the attributes that getDrawable compares with its own arguments.
     */
    SHELL_SELECTED(Type.SHELL, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_active),
    SHELL_FAVORITE_UNSELECTED(Type.SHELL, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite),
    SHELL_FAVORITE_SELECTED(Type.SHELL, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite_active),
    //endregion

    //region shell with mobile payments but without others services
    SHELL_MOBILE_PAYMENTS_UNSELECTED(Type.SHELL, Selected.NO, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal),
    /**
     * An int in the fourth position selects the second constructor at compile time. That
     * constructor forces MobilePayments.YES and stores the icon id. This row is therefore returned
     * only for SHELL, unselected, not favorite, no deli2go and no Red Bull, with
     * MobilePayments.YES and an icon id of exactly 4.
     */
    SHELL_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.SHELL, Selected.NO, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_cny),
    SHELL_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.SHELL, Selected.NO, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_eur),
    SHELL_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.SHELL, Selected.NO, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_gbp),
    SHELL_MOBILE_PAYMENTS_UNSELECTED_USD(Type.SHELL, Selected.NO, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_usd),
    /**
     * Generic mobile-payments rows come from the first constructor and hold icon id 0. A lookup
     * with MobilePayments.YES and id 0 stops at this row. Ids 1 to 4 skip it and match the
     * currency rows that follow.
     */
    SHELL_MOBILE_PAYMENTS_SELECTED(Type.SHELL, Selected.YES, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_active),
    SHELL_MOBILE_PAYMENTS_SELECTED_CNY(Type.SHELL, Selected.YES, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_active_cny),
    SHELL_MOBILE_PAYMENTS_SELECTED_EUR(Type.SHELL, Selected.YES, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_active_eur),
    SHELL_MOBILE_PAYMENTS_SELECTED_GBP(Type.SHELL, Selected.YES, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_active_gbp),
    SHELL_MOBILE_PAYMENTS_SELECTED_USD(Type.SHELL, Selected.YES, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_active_usd),

    /**
     * Most mobile-payments combinations appear as five rows: the generic row plus one for each
     * currency id. Adding a currency id means adding a row to every such block. Without that row,
     * lookups with the new id fall through to the default pin.
     */
    SHELL_FAVORITE_MOBILE_PAYMENTS_UNSELECTED(Type.SHELL, Selected.NO, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite),
    SHELL_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.SHELL, Selected.NO, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_cny),
    SHELL_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.SHELL, Selected.NO, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_eur),
    SHELL_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.SHELL, Selected.NO, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_gbp),
    SHELL_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_USD(Type.SHELL, Selected.NO, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_usd),
    SHELL_FAVORITE_MOBILE_PAYMENTS_SELECTED(Type.SHELL, Selected.YES, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active),
    SHELL_FAVORITE_MOBILE_PAYMENTS_SELECTED_CNY(Type.SHELL, Selected.YES, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_cny),
    SHELL_FAVORITE_MOBILE_PAYMENTS_SELECTED_EUR(Type.SHELL, Selected.YES, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_eur),
    SHELL_FAVORITE_MOBILE_PAYMENTS_SELECTED_GBP(Type.SHELL, Selected.YES, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_gbp),
    SHELL_FAVORITE_MOBILE_PAYMENTS_SELECTED_USD(Type.SHELL, Selected.YES, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_usd),
    //endregion

    //region shell with deli2go but without others services
    SHELL_DELI2GO_UNSELECTED(Type.SHELL, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_deli2go),
    /**
     * Deli2go-only rows have no currency variants because they hold MobilePayments.NO. For these
     * rows getDrawable skips the icon id comparison, so any id the caller passes still matches.
     */
    SHELL_DELI2GO_SELECTED(Type.SHELL, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_deli2go_active),

    SHELL_FAVORITE_DELI2GO_UNSELECTED(Type.SHELL, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_favorite_deli2go),
    SHELL_FAVORITE_DELI2GO_SELECTED(Type.SHELL, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_favorite_deli2go_active),
    //endregion

    //region shell with deli2go and mobile payments but without others services
    SHELL_MOBILE_PAYMENTS_DELI2GO_UNSELECTED(Type.SHELL, Selected.NO, Favorite.NO, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go),
    /**
     * Rows that combine deli2go with mobile payments follow the same rule as the plain
     * mobile-payments rows. Here MobilePayments.YES, Deli2Go.YES and icon id 4 must all be passed
     * for this drawable to be returned.
     */
    SHELL_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_CNY(Type.SHELL, Selected.NO, Favorite.NO, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_cny),
    SHELL_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_EUR(Type.SHELL, Selected.NO, Favorite.NO, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_eur),
    SHELL_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_GBP(Type.SHELL, Selected.NO, Favorite.NO, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_gbp),
    SHELL_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_USD(Type.SHELL, Selected.NO, Favorite.NO, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_usd),
    SHELL_MOBILE_PAYMENTS_DELI2GO_SELECTED(Type.SHELL, Selected.YES, Favorite.NO, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_active),
    SHELL_MOBILE_PAYMENTS_DELI2GO_SELECTED_CNY(Type.SHELL, Selected.YES, Favorite.NO, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_active_cny),
    SHELL_MOBILE_PAYMENTS_DELI2GO_SELECTED_EUR(Type.SHELL, Selected.YES, Favorite.NO, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_active_eur),
    SHELL_MOBILE_PAYMENTS_DELI2GO_SELECTED_GBP(Type.SHELL, Selected.YES, Favorite.NO, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_active_gbp),
    SHELL_MOBILE_PAYMENTS_DELI2GO_SELECTED_USD(Type.SHELL, Selected.YES, Favorite.NO, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_deli2go_active_usd),

    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_UNSELECTED(Type.SHELL, Selected.NO, Favorite.YES, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_CNY(Type.SHELL, Selected.NO, Favorite.YES, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_cny),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_EUR(Type.SHELL, Selected.NO, Favorite.YES, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_eur),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_GBP(Type.SHELL, Selected.NO, Favorite.YES, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_gbp),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_USD(Type.SHELL, Selected.NO, Favorite.YES, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_usd),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_SELECTED(Type.SHELL, Selected.YES, Favorite.YES, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_active),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_SELECTED_CNY(Type.SHELL, Selected.YES, Favorite.YES, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_active_cny),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_SELECTED_EUR(Type.SHELL, Selected.YES, Favorite.YES, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_active_eur),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_SELECTED_GBP(Type.SHELL, Selected.YES, Favorite.YES, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_active_gbp),
    SHELL_FAVORITE_MOBILE_PAYMENTS_DELI2GO_SELECTED_USD(Type.SHELL, Selected.YES, Favorite.YES, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_active_usd),
//endregion

    //region non shell with no special service
    PARTNER_UNSELECTED(Type.PARTNER, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site),
    /**
     * Partner rows follow the shell layout with partner-specific drawables. The partner deli2go
     * blocks, however, have no favorite rows.
     */
    PARTNER_SELECTED(Type.PARTNER, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_active),
    PARTNER_FAVORITE_UNSELECTED(Type.PARTNER, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_favorite),
    PARTNER_FAVORITE_SELECTED(Type.PARTNER, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_favorite_active),
    //endregion

    //region non shell with mobile payments but without others services
    PARTNER_MOBILE_PAYMENTS_UNSELECTED(Type.PARTNER, Selected.NO, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal),
    PARTNER_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.PARTNER, Selected.NO, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_cny),
    PARTNER_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.PARTNER, Selected.NO, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_eur),
    PARTNER_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.PARTNER, Selected.NO, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_gbp),
    PARTNER_MOBILE_PAYMENTS_UNSELECTED_USD(Type.PARTNER, Selected.NO, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_usd),
    PARTNER_MOBILE_PAYMENTS_SELECTED(Type.PARTNER, Selected.YES, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_active),
    PARTNER_MOBILE_PAYMENTS_SELECTED_CNY(Type.PARTNER, Selected.YES, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_active_cny),
    PARTNER_MOBILE_PAYMENTS_SELECTED_EUR(Type.PARTNER, Selected.YES, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_active_eur),
    PARTNER_MOBILE_PAYMENTS_SELECTED_GBP(Type.PARTNER, Selected.YES, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_active_gbp),
    PARTNER_MOBILE_PAYMENTS_SELECTED_USD(Type.PARTNER, Selected.YES, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_active_usd),

    PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED(Type.PARTNER, Selected.NO, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.PARTNER, Selected.NO, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_cny),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.PARTNER, Selected.NO, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_eur),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.PARTNER, Selected.NO, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_gbp),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_USD(Type.PARTNER, Selected.NO, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_usd),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED(Type.PARTNER, Selected.YES, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_CNY(Type.PARTNER, Selected.YES, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_cny),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_EUR(Type.PARTNER, Selected.YES, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_eur),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_GBP(Type.PARTNER, Selected.YES, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_gbp),
    PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_USD(Type.PARTNER, Selected.YES, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_usd),
    //endregion

    //region non shell with deli2go but without others services
    PARTNER_DELI2GO_UNSELECTED(Type.PARTNER, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_deli2go),
    /**
     * No PARTNER row combines Favorite.YES with Deli2Go.YES, with or without mobile payments. For
     * example, (PARTNER, YES, YES, NO, 0, YES, NO) matches nothing and getDrawable returns the
     * default shell pin.
     */
    PARTNER_DELI2GO_SELECTED(Type.PARTNER, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_deli2go_active),
    //endregion

    //region non shell with deli2go and mobile payments but without others services
    PARTNER_MOBILE_PAYMENTS_DELI2GO_UNSELECTED(Type.PARTNER, Selected.NO, Favorite.NO, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_CNY(Type.PARTNER, Selected.NO, Favorite.NO, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_cny),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_EUR(Type.PARTNER, Selected.NO, Favorite.NO, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_eur),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_GBP(Type.PARTNER, Selected.NO, Favorite.NO, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_gbp),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_USD(Type.PARTNER, Selected.NO, Favorite.NO, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_usd),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_SELECTED(Type.PARTNER, Selected.YES, Favorite.NO, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_active),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_SELECTED_CNY(Type.PARTNER, Selected.YES, Favorite.NO, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_active_cny),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_SELECTED_EUR(Type.PARTNER, Selected.YES, Favorite.NO, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_active_eur),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_SELECTED_GBP(Type.PARTNER, Selected.YES, Favorite.NO, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_active_gbp),
    PARTNER_MOBILE_PAYMENTS_DELI2GO_SELECTED_USD(Type.PARTNER, Selected.YES, Favorite.NO, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_non_shell_station_paypal_deli2go_active_usd),
    //endregion

    //region truck only
    TRUCK_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_truck),
    TRUCK_SELECTED(Type.TRUCK, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_active),
    /**
     * The favorite truck rows reuse the shell station favorite drawables, so a favorite truck pin
     * and a favorite shell pin resolve to the same resource. The non-favorite truck rows use
     * drawables whose names contain "truck".
     */
    TRUCK_FAVORITE_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite),
    TRUCK_FAVORITE_SELECTED(Type.TRUCK, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite_active),

    TRUCK_MOBILE_PAYMENTS_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal),
    TRUCK_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.TRUCK, Selected.NO, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_cny),
    TRUCK_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.TRUCK, Selected.NO, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_eur),
    TRUCK_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.TRUCK, Selected.NO, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_gbp),
    TRUCK_MOBILE_PAYMENTS_UNSELECTED_USD(Type.TRUCK, Selected.NO, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_usd),
    TRUCK_MOBILE_PAYMENTS_SELECTED(Type.TRUCK, Selected.YES, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_active),
    TRUCK_MOBILE_PAYMENTS_SELECTED_CNY(Type.TRUCK, Selected.YES, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_active_cny),
    TRUCK_MOBILE_PAYMENTS_SELECTED_EUR(Type.TRUCK, Selected.YES, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_active_eur),
    TRUCK_MOBILE_PAYMENTS_SELECTED_GBP(Type.TRUCK, Selected.YES, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_active_gbp),
    TRUCK_MOBILE_PAYMENTS_SELECTED_USD(Type.TRUCK, Selected.YES, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_truck_paypal_active_usd),

    /**
     * These favorite truck mobile-payments rows return the same ids as the matching SHELL favorite
     * rows. For example, TRUCK with Favorite.YES, MobilePayments.YES and id 2 yields
     * point_shell_station_paypal_favorite_eur.
     */
    TRUCK_FAVORITE_MOBILE_PAYMENTS_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.TRUCK, Selected.NO, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_cny),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.TRUCK, Selected.NO, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_eur),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.TRUCK, Selected.NO, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_gbp),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_USD(Type.TRUCK, Selected.NO, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_usd),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_SELECTED(Type.TRUCK, Selected.YES, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_SELECTED_CNY(Type.TRUCK, Selected.YES, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_cny),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_SELECTED_EUR(Type.TRUCK, Selected.YES, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_eur),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_SELECTED_GBP(Type.TRUCK, Selected.YES, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_gbp),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_SELECTED_USD(Type.TRUCK, Selected.YES, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_active_usd),
    //endregion

    //region truck with deli2go but without others services
    TRUCK_DELI2GO_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_deli2go),
    /**
     * This row and the unselected truck deli2go row above it are the only truck deli2go rows with
     * their own drawables. The favorite deli2go rows below again reuse shell favorite drawables.
     */
    TRUCK_DELI2GO_SELECTED(Type.TRUCK, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_deli2go_active),

    TRUCK_FAVORITE_DELI2GO_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_favorite_deli2go),
    TRUCK_FAVORITE_DELI2GO_SELECTED(Type.TRUCK, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_favorite_deli2go_active),
    //endregion

    //region truck with deli2go and mobile payments but without others services
    TRUCK_MOBILE_PAYMENTS_DELI2GO_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.NO, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_CNY(Type.TRUCK, Selected.NO, Favorite.NO, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_cny),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_EUR(Type.TRUCK, Selected.NO, Favorite.NO, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_eur),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_GBP(Type.TRUCK, Selected.NO, Favorite.NO, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_gbp),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_UNSELECTED_USD(Type.TRUCK, Selected.NO, Favorite.NO, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_usd),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_SELECTED(Type.TRUCK, Selected.YES, Favorite.NO, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_active),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_SELECTED_CNY(Type.TRUCK, Selected.YES, Favorite.NO, 4, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_active_cny),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_SELECTED_EUR(Type.TRUCK, Selected.YES, Favorite.NO, 2, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_active_eur),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_SELECTED_GBP(Type.TRUCK, Selected.YES, Favorite.NO, 1, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_active_gbp),
    TRUCK_MOBILE_PAYMENTS_DELI2GO_SELECTED_USD(Type.TRUCK, Selected.YES, Favorite.NO, 3, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_truck_paypal_deli2go_active_usd),

    /**
     * For favorite truck pins with both mobile payments and deli2go, only the generic icon id 0
     * has a row. Passing a currency id from 1 to 4 with this combination finds no match and
     * returns the default shell pin.
     */
    TRUCK_FAVORITE_MOBILE_PAYMENTS_DELI2GO_UNSELECTED(Type.TRUCK, Selected.NO, Favorite.YES, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go),
    TRUCK_FAVORITE_MOBILE_PAYMENTS_DELI2GO_SELECTED(Type.TRUCK, Selected.YES, Favorite.YES, MobilePayments.YES, Deli2Go.YES, RedBull.NO, R.drawable.point_shell_station_paypal_favorite_deli2go_active),
    //endregion

    //region truck That For Truck Only
    ANOTHER_PARTNER_UNSELECTED(Type.ANOTHER_PARTNER, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck),
    /**
     * The ANOTHER_PARTNER rows mirror the truck layout without deli2go. Their non-favorite rows
     * use drawables whose names start with point_non_truck.
     */
    ANOTHER_PARTNER_SELECTED(Type.ANOTHER_PARTNER, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_active),
    /**
     * The favorite ANOTHER_PARTNER rows reuse the partner favorite drawables, so both categories
     * show the same image when favorited.
     */
    ANOTHER_PARTNER_FAVORITE_UNSELECTED(Type.ANOTHER_PARTNER, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_favorite),
    ANOTHER_PARTNER_FAVORITE_SELECTED(Type.ANOTHER_PARTNER, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_favorite_active),

    ANOTHER_PARTNER_MOBILE_PAYMENTS_UNSELECTED(Type.ANOTHER_PARTNER, Selected.NO, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.ANOTHER_PARTNER, Selected.NO, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_cny),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.ANOTHER_PARTNER, Selected.NO, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_eur),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.ANOTHER_PARTNER, Selected.NO, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_gbp),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_UNSELECTED_USD(Type.ANOTHER_PARTNER, Selected.NO, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_usd),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_SELECTED(Type.ANOTHER_PARTNER, Selected.YES, Favorite.NO, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_active),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_SELECTED_CNY(Type.ANOTHER_PARTNER, Selected.YES, Favorite.NO, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_active_cny),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_SELECTED_EUR(Type.ANOTHER_PARTNER, Selected.YES, Favorite.NO, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_active_eur),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_SELECTED_GBP(Type.ANOTHER_PARTNER, Selected.YES, Favorite.NO, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_active_gbp),
    ANOTHER_PARTNER_MOBILE_PAYMENTS_SELECTED_USD(Type.ANOTHER_PARTNER, Selected.YES, Favorite.NO, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_non_truck_paypal_active_usd),

    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED(Type.ANOTHER_PARTNER, Selected.NO, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_CNY(Type.ANOTHER_PARTNER, Selected.NO, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_cny),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_EUR(Type.ANOTHER_PARTNER, Selected.NO, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_eur),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_GBP(Type.ANOTHER_PARTNER, Selected.NO, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_gbp),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_UNSELECTED_USD(Type.ANOTHER_PARTNER, Selected.NO, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_usd),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED(Type.ANOTHER_PARTNER, Selected.YES, Favorite.YES, MobilePayments.YES, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_CNY(Type.ANOTHER_PARTNER, Selected.YES, Favorite.YES, 4, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_cny),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_EUR(Type.ANOTHER_PARTNER, Selected.YES, Favorite.YES, 2, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_eur),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_GBP(Type.ANOTHER_PARTNER, Selected.YES, Favorite.YES, 1, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_gbp),
    ANOTHER_PARTNER_FAVORITE_MOBILE_PAYMENTS_SELECTED_USD(Type.ANOTHER_PARTNER, Selected.YES, Favorite.YES, 3, Deli2Go.NO, RedBull.NO, R.drawable.point_none_shell_site_paypal_favorite_active_usd),
    //endregion

    //oil service
    OIL_UNSELECTED(Type.OIL, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_oil_service),
    /**
     * Oil, distributor and buy-store categories have only the four plain rows. A lookup for any of
     * them with mobile payments, deli2go or Red Bull set falls back to the default shell pin.
     */
    OIL_SELECTED(Type.OIL, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_oil_service_active),
    OIL_FAVORITE_UNSELECTED(Type.OIL, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_oil_service_favorite),
    OIL_FAVORITE_SELECTED(Type.OIL, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_oil_service_favorite_active),

    DISTRIBUTOR_UNSELECTED(Type.DISTRIBUTOR, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.distributor_icon),
    DISTRIBUTOR_SELECTED(Type.DISTRIBUTOR, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.distributor_icon_active),
    /**
     * The distributor and buy-store favorite rows reuse the shell favorite drawables. Only their
     * non-favorite rows have category-specific images.
     */
    DISTRIBUTOR_FAVORITE_UNSELECTED(Type.DISTRIBUTOR, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite),
    DISTRIBUTOR_FAVORITE_SELECTED(Type.DISTRIBUTOR, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite_active),

    BUY_STORE_UNSELECTED(Type.BUY_STORE, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_oil),
    BUY_STORE_SELECTED(Type.BUY_STORE, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_oil_active),
    BUY_STORE_FAVORITE_UNSELECTED(Type.BUY_STORE, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite),
    BUY_STORE_FAVORITE_SELECTED(Type.BUY_STORE, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.NO, R.drawable.point_shell_station_favorite_active),

    //Red Bull
    RED_BULL_SELECTED(Type.SHELL, Selected.YES, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.YES, R.drawable.pinpoint_redbull),
    /**
     * Red Bull rows exist only for Type.SHELL with mobile payments and deli2go both off.
     * RedBull.YES with any other type or service flag matches no row. Every other row holds
     * RedBull.NO, so passing RedBull.YES can never reach those rows either.
     */
    RED_BULL_UNSELECTED(Type.SHELL, Selected.NO, Favorite.NO, MobilePayments.NO, Deli2Go.NO, RedBull.YES, R.drawable.point_redbull),
    RED_BULL_FAVORITE_UNSELECTED(Type.SHELL, Selected.NO, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.YES, R.drawable.point_favorite_redbull),
    RED_BULL_FAVORITE_SELECTED(Type.SHELL, Selected.YES, Favorite.YES, MobilePayments.NO, Deli2Go.NO, RedBull.YES, R.drawable.pinpoint_favorite_redbull);


    /**
     * These fields are the attributes that getDrawable compares. They are written only by the two
     * constructors and read only by getDrawable.
     */
    private Type type;
    private Selected selected;
    private Favorite favorite;
    private MobilePayments mobilePayments;
    /**
     * Holds 0 for rows built by the first constructor and 1 to 4 for rows built by the second.
     * getDrawable compares it only when the row's mobilePayments is YES.
     */
    private int mobilePaymentsIconId;
    private Deli2Go deli2Go;
    /**
     * An Android resource id from the generated R class, returned unchanged by getDrawable.
     * Several rows share the same id.
     */
    private int drawable;
    private RedBull redBull;

    /**
     * Builds rows that have no currency variant: plain rows, generic mobile-payments rows and Red
     * Bull rows. Which of these it builds depends on the mobilePayments value passed in.
     */
    StationPin(Type type, Selected selected, Favorite favorite, MobilePayments mobilePayments, Deli2Go deli2Go, RedBull redBull, int drawable) {
        this.type = type;
        this.selected = selected;
        this.favorite = favorite;
        this.mobilePayments = mobilePayments;
        // Set to 0 so that generic mobile-payments rows match a lookup with id 0. Rows holding
        // MobilePayments.NO also get 0, but getDrawable never reads the id for them.
        this.mobilePaymentsIconId = 0;
        this.deli2Go = deli2Go;
        this.drawable = drawable;
        this.redBull = redBull;
    }

    /**
     * Returns the drawable of the first row whose type, selected, favorite, mobilePayments,
     * deli2Go and redBull equal the arguments. The icon id must also match, unless the row has no
     * mobile payments. Example: (SHELL, NO, NO, YES, 2, NO, NO) skips
     * SHELL_MOBILE_PAYMENTS_UNSELECTED (id 0) and the CNY row (id 4), then returns
     * point_shell_station_paypal_eur. The same call with id 0 returns point_shell_station_paypal.
     * The method is static and has no side effects.
     */
    public static int getDrawable(Type type, Selected selected, Favorite favorite, MobilePayments mobilePayments, int mobilePaymentsIconId, Deli2Go deli2Go, RedBull redBull) {
        // values() yields the constants in declaration order. Each call therefore scans the rows
        // one by one until it finds a match or reaches the end. If two rows ever shared all
        // attributes, the earlier row would win.
        for (StationPin pin : StationPin.values()) {
            // Under the equals contract a null argument equals no row's field, so a null leads to
            // the default drawable. The icon id test short-circuits for rows with
            // MobilePayments.NO, so an id passed together with MobilePayments.NO is ignored. For
            // example, (PARTNER, NO, NO, NO, 3, NO, NO) still returns point_none_shell_site.
            if (pin.type.equals(type) && pin.selected.equals(selected) && pin.favorite.equals(favorite) && pin.mobilePayments.equals(mobilePayments) && pin.deli2Go.equals(deli2Go) && (pin.mobilePayments.equals(MobilePayments.NO) || (pin.mobilePaymentsIconId == mobilePaymentsIconId)) && pin.redBull.equals(redBull))
                return pin.drawable;

        }
        // This fallback covers any attribute combination without a row. Examples are SHELL,
        // selected, MobilePayments.YES with an id of 5, or TRUCK with RedBull.YES. The result is
        // the plain unselected shell pin, which drops the selected, favorite and service
        // appearance the caller asked for.
        return R.drawable.point_shell_station;
    }

    /**
     * Builds the currency rows. The int in the fourth place distinguishes this constructor from
     * the first one at compile time. Because it always stores MobilePayments.YES, these rows are
     * reachable only with that flag and their exact icon id.
     */
    StationPin(Type type, Selected selected, Favorite favorite, int mobilePaymentsIconId, Deli2Go deli2Go, RedBull redBull, int drawable) {
        this.type = type;
        this.selected = selected;
        this.favorite = favorite;
        // Forcing YES here keeps the stored id meaningful. getDrawable compares the id only for
        // rows holding MobilePayments.YES, so a currency row holding NO would ignore its own id.
        this.mobilePayments = MobilePayments.YES;
        this.mobilePaymentsIconId = mobilePaymentsIconId;
        this.deli2Go = deli2Go;
        this.drawable = drawable;
        this.redBull = redBull;
    }

}
