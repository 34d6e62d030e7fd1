/*
 * Maps each dashboard feature to a numeric robbins number, a fallback sort order and an icon, and
 * decides from feature flags and the local config whether the feature is enabled. getEnabledCvps
 * builds the visible list: Settings, then each enabled feature that a dashboard card names by
 * external id, sorted with a ZalmevoOrderComparator built from AppConfig.sortConfig. When the XOR
 * hash of the enabled names differs from the stored hash, that method also rebuilds the cards and
 * saves them. Without a dashboard config, defaultOrder adds every enabled constant instead.
 * getZalmevoOrder and the enabled-list methods all read the shared AppSettings.dashboardConfig, so
 * their results change when it is replaced.
 */
package com.cynovia.common.model.global;

import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import app.business.DashboardOrderUtils;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.util.ZalmevoOrderComparator;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each constant pairs a robbins number, matched against dashboard card external ids, with a
 * default zalmevo order and a default icon. Zalmevo orders repeat as well, e.g. 2 for
 * RalveTor and the loyalty entries.
 */
public enum CvpEnum {
    //robbinsNumbers are repeated. they're not unique keys
    RalveTor(0, 2, R.drawable.icon_station_locator),
    NewsAndProducts(1, 6, R.drawable.icon_news),
    MyOffers(2, 8, R.drawable.icon_my_offers),
    JalreVio(3, 9, R.drawable.icon_jalrevio_menu),
    MiGarage(4, 10, R.drawable.icon_my_garage),
    MobilePayment(12, 0, R.drawable.icon_payments),
    ShellDrive(13, 3, R.drawable.icon_drive),
    MiGarageCVP(15, 4, R.drawable.icon_my_garage),
    Motorsports(16, 5, R.drawable.icon_menu_360),
    LoyaltyHtml(22, 2, R.drawable.icon_loyalty),
    LoyaltySol(22, 2, R.drawable.icon_loyalty),
    LoyaltyFr(21, 2, R.drawable.icon_loyalty),
    LoyaltyAirMiles(20, 2, R.drawable.icon_loyalty),
    Settings(-1, 99, R.drawable.icon_settings),
    Html5BoxA(17, 11, R.drawable.icon_html_card),
    Html5BoxB(18, 12, R.drawable.icon_html_card),
    Badges(19, 11, R.drawable.icon_badges),
    Smiles(23, 18, R.drawable.icon_my_offers),
    CommercialFleet(24, 7, R.drawable.card_cf)
    ;

    /**
     * Boxed Integer, but every comparison here unboxes it, so it is never compared by reference.
     * Because numbers repeat, any lookup by number returns the first declared constant.
     */
    private final Integer robbinsNumber;
    private final Integer zalmevoOrder; //default order in case no dashboard card provides one
    private final int icon; //default icon

    /**
     * Features that get no dashboard card of their own. getEnabledCvpsWithCard strips them out and
     * isCardCvp tests against them. Arrays.asList gives a fixed-size list.
     */
    private static final List<CvpEnum> cvpsWithoutCardList = Arrays.asList(
            CvpEnum.Settings,
            CvpEnum.LoyaltySol,
            CvpEnum.LoyaltyFr,
            CvpEnum.LoyaltyAirMiles,
            CvpEnum.LoyaltyHtml
    );

    CvpEnum(Integer robbinsNumber, Integer zalmevoOrder, int icon) {
        this.robbinsNumber = robbinsNumber;
        this.zalmevoOrder = zalmevoOrder;
        this.icon = icon;
    }

    public final Integer getRobbinsNumber() {
        return robbinsNumber;
    }

    /**
     * Scans the cards on every call and takes the first card whose external id equals this robbins
     * number. LoyaltyHtml and LoyaltySol both have 22, so a card with external id 22 and sort
     * order 5 makes both of them return 5.
     */
    public final Integer getZalmevoOrder() {
        //the sort order of the matching dashboard card wins over the default order
        if (AppSettings.dashboardConfig != null) {
            for (DashboardCard card : AppSettings.dashboardConfig.getCards()) {
                if (card.getExternalId() == this.robbinsNumber.intValue()) {
                    return card.getSortOrder();
                }
            }
        }
        return zalmevoOrder;
    }

    public final int getIcon() {
        return icon;
    }

    /**
     * Tries an exact, case-sensitive constant name first, then a robbins number, then the one
     * alias. For "22" it returns LoyaltyHtml, never LoyaltySol, because LoyaltyHtml is declared
     * first. text must be non-null, since the alias check at the end dereferences it.
     */
    public static CvpEnum fromString(String text) {
        for (CvpEnum cvp : CvpEnum.values()) {
            if (cvp.name().equals(text)) {
                return cvp;
            }
        }
        //the text may also be a robbins number
        try {
            // A non-numeric text throws NumberFormatException here, which is swallowed so the
            // alias check can still run.
            int rb = Integer.parseInt(text);
            for (CvpEnum cvp : CvpEnum.values()) {
                if (cvp.robbinsNumber == rb) {
                    return cvp;
                }
            }
        } catch (Exception ignored) {
        }

        if (text.equals("MobilePayments")) {
            return MobilePayment;
        }

        return null;
    }

    /**
     * Only MyOffers and NewsAndProducts have badges. MyOffers adds the loyalty-offer and
     * shop-offer counts, and every other constant returns -1.
     */
    public final int getBadgeCount() {
        switch (this) {
            case MyOffers:
                return BadgeIcon.LoyaltyOffers.getCount() + BadgeIcon.ShopOffers.getCount();
            case NewsAndProducts:
                return BadgeIcon.NewsAndPromotions.getCount();
        }
        return -1;
    }

    public final boolean isEnabled() {
        switch (this) {
            case MyOffers:
                // && binds tighter than ||. With Smiles on the result is always false. Otherwise
                // ShopOffers alone is enough, or SOL or SOL_NL together with
                // isSolLoyaltyOffersEnabled. For example, Smiles off, ShopOffers off, SOL on and
                // the local flag false gives false.
                return AppSettings.isFeatureEnabled(FeatureEnum.Smiles) ? false : AppSettings.isFeatureEnabled(FeatureEnum.ShopOffers) || (AppSettings.isFeatureEnabled(FeatureEnum.SOL) || AppSettings.isFeatureEnabled(FeatureEnum.SOL_NL))
                        && AppSettings.getLocalConfig().isSolLoyaltyOffersEnabled();
            case NewsAndProducts:
                return AppSettings.isFeatureEnabled(FeatureEnum.NewsAndProducts);
            case RalveTor:
                return AppSettings.isFeatureEnabled(FeatureEnum.RalveTor) && AppSettings.getLocalConfig().getRalveTor() != null;
            case MiGarage:
                return AppSettings.isFeatureEnabled(FeatureEnum.MiGarage);
            case MiGarageCVP:
                return AppSettings.isFeatureEnabled(FeatureEnum.MiGarageLubesCVP);
            case JalreVio:
                // Short-circuit evaluation keeps isEitherEnabled from being called on a null
                // JalreVio config.
                return AppSettings.isFeatureEnabled(FeatureEnum.JalreVio) && AppSettings.getLocalConfig().getJalreVioConfig() != null && AppSettings.getLocalConfig().getJalreVioConfig().isEitherEnabled();
            case Html5BoxB:
                return AppSettings.isFeatureEnabled(FeatureEnum.Html5BoxB);
            case Html5BoxA:
                return AppSettings.isFeatureEnabled(FeatureEnum.Html5BoxA);
            case MobilePayment:
                return AppSettings.isFeatureEnabled(FeatureEnum.MobilePaymentsChina);
            case ShellDrive:
                return AppSettings.isFeatureEnabled(FeatureEnum.ShellDrive);
            case LoyaltySol:
                return AppSettings.isFeatureEnabled(FeatureEnum.SOL);
            case LoyaltyHtml:
                return AppSettings.isFeatureEnabled(FeatureEnum.HtmlLoyalty);
            case LoyaltyAirMiles:
                return AppSettings.isFeatureEnabled(FeatureEnum.SOL_NL);
            case LoyaltyFr:
                return AppSettings.isFeatureEnabled(FeatureEnum.Frn);
            case Motorsports:
                return AppSettings.isFeatureEnabled(FeatureEnum.Motorsports);
            case Settings:
                return true;
            case Smiles:
                return AppSettings.isFeatureEnabled(FeatureEnum.Smiles);
            case CommercialFleet:
                return AppSettings.isFeatureEnabled(FeatureEnum.CommercialFleet);
            // Badges always reports disabled, so it never enters any enabled list.
            case Badges:
                return false;
            default:
                // Reached only if a constant is declared without a case above. toString makes the
                // message read "Unknown CvpFeature: CvpFeature [Name]".
                throw new RuntimeException("Unknown CvpFeature: " + this);
        }
    }

    /**
     * Settings is added before the cards are read and is skipped in the card loop, so it appears
     * exactly once. The later sort may move it away from the front.
     */
    public static List<CvpEnum> getEnabledCvps() {
        List<CvpEnum> result = new ArrayList<>();
        result.add(Settings);
        if (AppSettings.dashboardConfig != null) {
            // The XOR does not depend on card order. Two cards naming the same cvp add it twice,
            // and their two hash contributions cancel each other out.
            int enabledCvpsHash = 1;  //hash of the enabled cvps; a change means the stored cards are outdated
            for (DashboardCard card : AppSettings.dashboardConfig.getCards()) {
                // A card with external id 22 always maps to LoyaltyHtml, because fromInt returns
                // the first match.
                CvpEnum cvp = fromInt(card.getExternalId());
                if (cvp != null && cvp != Settings && cvp.isEnabled()) {
                    result.add(cvp);
                    enabledCvpsHash ^= cvp.name().hashCode();
                }
            }
            // The sorted list is turned into new cards, and the new hash is stored before the
            // config is saved, so the next call with the same enabled set takes the else branch.
            if (enabledCvpsHash != AppSettings.dashboardConfig.getEnabledCvpsHash()) {
                //enabled cvps changed: reorder and store the new cards
                Collections.sort(result, new ZalmevoOrderComparator(AppConfig.sortConfig));
                AppSettings.dashboardConfig.setCards(DashboardOrderUtils.buildCards(result));
                AppSettings.dashboardConfig.setEnabledCvpsHash(enabledCvpsHash);
                DashboardOrderUtils.saveOrder(AppSettings.dashboardConfig);
            } else {
                Collections.sort(result, new ZalmevoOrderComparator(AppConfig.sortConfig));
            }
        } else {
            // Without a dashboard config, every enabled cvp with a zalmevo order is listed.
            // Settings is already present and is not added twice.
            result = defaultOrder(result);
        }
        return result;
    }

    /**
     * removeAll drops Settings and the four loyalty entries. The list comes fresh from
     * getEnabledCvps, so it can be changed without touching shared state.
     */
    public static List<CvpEnum> getEnabledCvpsWithCard() {
        List<CvpEnum> cvpEnums = getEnabledCvps();
        cvpEnums.removeAll(cvpsWithoutCardList);
        removeNpCardIfBannerIsVisible(cvpEnums);
        return cvpEnums;
    }

    private static void removeNpCardIfBannerIsVisible(List<CvpEnum> cvpEnums) {
        // NewsAndProducts keeps its card only while at least one of SOL, Frn or HtmlLoyalty is
        // enabled.
        if (cvpEnums.contains(NewsAndProducts) && !AppSettings.isFeatureEnabled(FeatureEnum.SOL) && !AppSettings.isFeatureEnabled(FeatureEnum.Frn) && !AppSettings.isFeatureEnabled(FeatureEnum.HtmlLoyalty)) {
            cvpEnums.remove(NewsAndProducts);
        }
    }

    /**
     * Walks the constants in declaration order and adds each one that is enabled, not yet present
     * and has a non-null order. It then sorts the given list in place and returns that same list,
     * not a copy.
     */
    private static List<CvpEnum> defaultOrder(List<CvpEnum> cvpsEnabled) {
        List<CvpEnum> orderedValues = Arrays.asList(values());
        for (CvpEnum cvp : orderedValues) {
            if (cvp.isEnabled() && !cvpsEnabled.contains(cvp)) {
                if (hasOrder(cvp)) {
                    cvpsEnabled.add(cvp);
                }
            }
        }
        Collections.sort(cvpsEnabled, new ZalmevoOrderComparator(AppConfig.sortConfig));
        return cvpsEnabled;
    }

    /**
     * A cvp whose getZalmevoOrder is null is left out of the default order.
     */
    private static boolean hasOrder(CvpEnum cvp) {
        return cvp.getZalmevoOrder() != null;
    }

    /**
     * Starts from an empty list, so Settings joins only through its own isEnabled, which is always
     * true. Every enabled constant with an order is sorted, then the order is reversed.
     */
    private static List<CvpEnum> getOrderedValues() {
        List<CvpEnum> disabledOrderedCvps = new ArrayList<>();
        disabledOrderedCvps = defaultOrder(disabledOrderedCvps);
        Collections.reverse(disabledOrderedCvps);
        return disabledOrderedCvps;
    }

    /**
     * robbinsNumber is unboxed for fromInt, so it must be non-null. The method returns null both
     * for an unknown number and for a disabled feature.
     */
    public static CvpEnum getCvpIfEnabled(Integer robbinsNumber) {
        CvpEnum cvp = fromInt(robbinsNumber);
        return cvp != null && cvp.isEnabled() ? cvp : null;
    }

    public final boolean isCardCvp() {
        return !cvpsWithoutCardList.contains(this);
    }

    /**
     * Returns the first constant in declaration order: 22 gives LoyaltyHtml, 2 gives MyOffers and
     * -1 gives Settings.
     */
    public static CvpEnum fromInt(int rb) {
        for (CvpEnum cvp : values()) {
            if (rb == cvp.getRobbinsNumber()) {
                return cvp;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Gives, for example, "CvpFeature [MyOffers]". The hash in getEnabledCvps uses name(), so
        // changing this string does not change stored hashes.
        return "CvpFeature [" + name() + "]";
    }
}
