/*
 * Builds the badge screen's data. Badge definitions from the market's local config are grouped by
 * family, and badges the service reports for the current user are matched to them by id and given
 * their awarded dates. Loading asks the badges service first and caches its list in the database,
 * and it falls back to that cache when the request fails; with no current user id only the config
 * badges are grouped. The family-keyed map, in display order, then feeds the filter, category and
 * count helpers, and filtering also sets visibility on the badges it visits.
 */
package com.telnono.motoristphoenix.business;

import android.support.v4.util.Pair;

import com.telnono.motoristphoenix.database.dao.badges.RobbinsBadgeDao;
import com.telnono.motoristphoenix.model.badges.RobbinsBadge;
import com.telnono.motoristphoenix.service.badges.BadgesRequest;
import com.telnono.motoristphoenix.service.badges.BadgesService;
import com.cynovia.common.AppSettings;
import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.badges.BadgeFamily;
import com.cynovia.common.model.badges.BadgeFilter;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.mgcommon.async.listener.FailureListener;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.mgcommon.webservice.listener.WebServiceListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Business for Badges (robbins service)
 */
public class BadgesBusiness {

    /**
     * Each call type carries a fixed numeric id, read with getId, running from 0 to 3 in
     * declaration order.
     */
    public enum RegistrationCallType {
        DRIVE(0),
        PAYMENTS(1),
        LOYALTY(2),
        SSO(3);

        private int id;

        RegistrationCallType(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }
    }

    /**
     * Load badges by family from network or local database
     *
     * @param listener listener that will receive the callback result
     */
    public static void loadBadgesByFamily(final ActivityWebServiceCallback<Map<BadgeFamily, List<Badge>>> listener) {
        // Without a current user id there is nothing to request, so the listener gets start, the
        // config-only grouping and finish in one synchronous pass.
        if (AppSettings.currentUser == null || AppSettings.currentUser.getId() == null) {
            ListenerUtil.notifyStart(listener);
            ListenerUtil.notifyResponse(listener, getBadgesByFamily());
            ListenerUtil.notifyFinish(listener);
            return;
        }
        WebServiceListener task = new WebServiceListener() {
            private Map<BadgeFamily, List<Badge>> badgesByFamily;

            // Delivers the map that processResponse stored in badgesByFamily rather than the raw
            // response object.
            @Override
            public void onSuccess(Object data) {
                ListenerUtil.notifyResponse(listener, badgesByFamily);
            }

            @Override
            public Object processResponse(Object result, Boolean isCache) throws SQLException {
                List<RobbinsBadge> robbinsBadges = (List<RobbinsBadge>) result;

                // The whole cache is replaced by deleting every stored row and then writing the
                // new list, so the database mirrors the last successful response and the failure
                // path can read it back.
                RobbinsBadgeDao dao = new RobbinsBadgeDao();
                dao.deleteAll();
                dao.createOrUpdate(robbinsBadges);

                badgesByFamily = groupBadgesByFamily(robbinsBadges);
                return robbinsBadges;
            }

            @Override
            public void onFailure(final WebServiceFailure failure) {
                // After a failed request the last cached list is read by a database task. An empty
                // or missing cache reports the original failure; otherwise the cached badges are
                // grouped and sent as a database result. The listener must also implement
                // FailureListener and DbListener, or these casts throw ClassCastException.
                RobbinsBadgesTask dbTask = new RobbinsBadgesTask(new SingleResponseCallback((byte) 0) {
                    @Override
                    public void onResult(Object data) {
                        List<RobbinsBadge> robbinsBadges = (List<RobbinsBadge>) data;
                        if (robbinsBadges == null || robbinsBadges.isEmpty()) {
                            ListenerUtil.fail((FailureListener) listener, failure);
                        } else {
                            ListenerUtil.notifyDbResult((DbListener) listener, groupBadgesByFamily(robbinsBadges));
                        }
                    }
                });
                dbTask.execute();
            }

            @Override
            public void onFinish() {
                ListenerUtil.notifyFinish(listener);
            }
        };
        BadgesService badgesService = new BadgesService();
        badgesService.send(new BadgesRequest(AppSettings.currentUser.getId()), task);
    }


    /**
     * Group the badges by family
     *
     * @param robbinsBadges the robbins badges
     * @return a map with grouped badges by family
     */
    private static Map<BadgeFamily, List<Badge>> groupBadgesByFamily(List<RobbinsBadge> robbinsBadges) {
        // LinkedHashMap keeps families in the order they are first put, and that order is the
        // display order returned to callers.
        Map<BadgeFamily, List<Badge>> grouped = new LinkedHashMap<>();

        //tempGrouped to work with accumulatives
        Map<BadgeFamily, List<Badge>> tempGrouped = new HashMap<>();

        List<Badge> dynamoBadges = getDynamoBadges();

        List<BadgeFamily> families = new ArrayList<>();


        // tempGrouped collects every config badge by family, while families gets one entry per
        // badge. A family with three badges appears three times and is filled three times later,
        // and the contains check in addBadgeToFamily keeps out repeats.
        for (Badge dynamoBadge : dynamoBadges) {
            BadgeFamily badgeFamily = BadgeFamily.fromBadge(dynamoBadge);
            families.add(badgeFamily);
            // Get the rest of badges by family, to check accumulatives
            addBadgeToFamily(dynamoBadge, tempGrouped);
        }

        // Each returned badge sets its awarded date on the matching config copy and puts that
        // family into grouped first, so such families lead in the order the service listed them.
        // Non-accumulative families also get the matched badge now, ahead of their other badges.
        // Example: returned badges from families B then A, with C also in config, give the key
        // order B, A, C.
        for (RobbinsBadge robbinsBadge : robbinsBadges) {
            for (Badge dynamoBadge : dynamoBadges) {
                if (dynamoBadge.getId().equals(robbinsBadge.getId())) {
                    dynamoBadge.setAwardedDate(robbinsBadge.getAwardedDate());

                    BadgeFamily badgeFamily = BadgeFamily.fromBadge(dynamoBadge);
                    if (!grouped.containsKey(badgeFamily)) {
                        grouped.put(badgeFamily, new ArrayList<Badge>());
                    }

                    if (!dynamoBadge.isFamilyAccumulative()) {
                        addBadgeToFamily(dynamoBadge, grouped);
                    }
                }
            }
        }

        // Sort families
        Collections.sort(families);

        // Fills each family with all its badges in SortOrderComparator order. Families already
        // keyed keep their place, the others are appended in sorted family order, and badges
        // already added by the match loop are skipped.
        for (BadgeFamily family : families) {
            List<Badge> badges = tempGrouped.get(family);
            Collections.sort(badges, new Badge.SortOrderComparator());
            for (Badge badge : badges) {
                addBadgeToFamily(badge, grouped);
            }

        }

        return grouped;
    }

    /**
     * Get a map of Badges grouped by badge family
     *
     * @return the map of Badges grouped by family
     */
    public static Map<BadgeFamily, List<Badge>> getBadgesByFamily() {
        // An empty service list sets no dates and promotes no family, so the result is the config
        // badges in sorted family and badge order.
        List<RobbinsBadge> emptyRobbinsBadges = new ArrayList<>();
        return groupBadgesByFamily(emptyRobbinsBadges);
    }

    /**
     * Get the list of Badges in the programs list (comes from Dynamo).
     *
     * @return the list of Badges in the programs list
     */
    private static List<Badge> getDynamoBadges() {
        List<Badge> result = new ArrayList<>();
        LocalConfig localConfig = AppSettings.getLocalConfig();
        if (localConfig != null) {
            // With no local config the list is empty, so every grouping built from it is empty
            // too.
            Collection<Badge> availableBadges = new ArrayList<>(localConfig.getAvailableBadges());

            for (Badge dynamoBadge : availableBadges) {
                // Later steps set awarded dates on these cloneBadge results.
                Badge badge = dynamoBadge.cloneBadge();
                result.add(badge);
            }
        }
        return result;
    }

    /**
     * Add one badge to a family group
     *
     * @param badge       the badge to add
     * @param badgeFamily the badge which indices the family
     */
    private static void addBadgeToFamily(Badge badge, Map<BadgeFamily, List<Badge>> badgeFamily) {
        BadgeFamily badgeIndex = BadgeFamily.fromBadge(badge);

        List<Badge> familyList = badgeFamily.get(badgeIndex);
        if (familyList == null) {
            familyList = new ArrayList<>();
            badgeFamily.put(badgeIndex, familyList);
        }
        // Duplicates are judged by Badge.equals, so a badge reached through more than one path is
        // stored once.
        if (!familyList.contains(badge)) {
            familyList.add(badge);
        }
    }

    /**
     * Filter a badges map according to a filter
     *
     * @param badgesByFamily the original badges map
     * @param badgeFilter    the filter to apply
     * @return a new map filtered
     */
    public static Map<BadgeFamily, List<Badge>> filterBadges(Map<BadgeFamily, List<Badge>> badgesByFamily, BadgeFilter badgeFilter) {
        Map<BadgeFamily, List<Badge>> newMap = new LinkedHashMap<>();
        List<String> categories;
        // A badge whose category is outside this list is left out.
        if (badgeFilter.areAllCategoriesSelected()) {
            categories = badgeFilter.getAllCategories();
        } else {
            categories = badgeFilter.getSelectedCategories();
        }
        // For each family
        for (BadgeFamily family : badgesByFamily.keySet()) {
            List<Badge> familyBadges = badgesByFamily.get(family);
            if (familyBadges != null) {
                // We copy the badges in a new list
                List<Badge> familyBadgesRestricted = new ArrayList<>();
                int countLockedAccum = 0;
                // All the badges of the family
                for (Badge familyBadge : familyBadges) {
                    // In an accumulative family the second locked badge becomes a mystery, later ones are hidden
                    if (familyBadge.isFamilyAccumulative() && familyBadge.isLocked()) {
                        // The count runs per family over locked accumulative badges in list order:
                        // the first keeps its visibility, the second becomes MYSTERY, and the
                        // third and later become HIDDEN. These changes are made on the badge
                        // objects of the input map, so they last after the call.
                        if (countLockedAccum == 1) {
                            familyBadge.setVisibility(Badge.Visibility.MYSTERY);
                        } else if (countLockedAccum >= 2) {
                            familyBadge.setVisibility(Badge.Visibility.HIDDEN);
                        }
                        countLockedAccum++;
                    }
                    // Restrict badges
                    if (!familyBadge.isHidden() && categories.contains(familyBadge.getCategory())) {
                        // LOCKED keeps only locked badges, UNLOCKED keeps only unlocked ones, and
                        // any other status keeps both.
                        switch (badgeFilter.getStatus()) {
                            case LOCKED:
                                if (familyBadge.isLocked()) {
                                    familyBadgesRestricted.add(familyBadge);
                                }
                                break;
                            case UNLOCKED:
                                if (!familyBadge.isLocked()) {
                                    familyBadgesRestricted.add(familyBadge);
                                }
                                break;
                            default:
                                familyBadgesRestricted.add(familyBadge);
                                break;

                        }
                    }
                }
                // Do not add empty families
                if (!familyBadgesRestricted.isEmpty()) {
                    // Kept families follow the input map's key order.
                    newMap.put(family, familyBadgesRestricted);
                }
            }
        }
        return newMap;
    }

    /**
     * Get a list of available badges categories from a badges map
     *
     * @param badgesByFamily badges map
     * @return list of categories
     */
    public static List<String> getCategories(Map<BadgeFamily, List<Badge>> badgesByFamily) {
        // Returns distinct categories in the order they are first met while iterating the map.
        List<String> result = new ArrayList<>();
        for (List<Badge> badgeList : badgesByFamily.values()) {
            for (Badge badge : badgeList) {
                String category = badge.getCategory();
                if (!result.contains(category)) {
                    result.add(category);
                }
            }
        }
        return result;
    }

    /**
     * Returns the pair (unlocked, total) across all families; for example, lists of 3 and 2 badges
     * with one unlocked give (1, 5).
     */
    public static Pair<Integer, Integer> getUnlockedAndTotalCounts(Map<BadgeFamily, List<Badge>> badgesByFamily) {
        int unlockedBadges = 0;
        int totalBadges = 0;
        for (List<Badge> badges : badgesByFamily.values()) {
            totalBadges += badges.size();
            for (Badge badge : badges) {
                if (!badge.isLocked()) {
                    unlockedBadges++;
                }
            }
        }
        return new Pair<>(unlockedBadges, totalBadges);
    }
}
