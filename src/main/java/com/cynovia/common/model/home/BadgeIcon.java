/*
 * Keeps a count for each badge constant and tells registered listeners when a badge's value
 * changes. Each constant holds a plain count and an optional quick-alert count. The listener list
 * is static, so every listener hears about all three badges and receives the changed constant.
 */
package com.cynovia.common.model.home;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public enum BadgeIcon {

    NewsAndPromotions, LoyaltyOffers, ShopOffers;

    /**
     * Shared by all constants; callbacks run synchronously on the thread that calls an update
     * method.
     */
    private static List<BadgeUpdateListener> listeners = new ArrayList<BadgeIcon.BadgeUpdateListener>();

    private int count;
    private Integer quickAlertCount;

    public static void clearAll() {
        // Does nothing off the main thread; it zeroes only plain counts, and badges already at 0
        // fire nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BadgeIcon[] values = BadgeIcon.values();
            for (BadgeIcon value : values) {
                value.updateCount(0);
            }
        }
    }

    private static void fireListeners(BadgeIcon badge) {
        for (BadgeUpdateListener l : listeners) {
            l.badgeUpdated(badge);
        }
    }

    /**
     * Falls back to count until a quick-alert value is set: with count 3 it returns 3, and after
     * updateQuickAlertCount(1) it returns 1 even if count later becomes 5.
     */
    public int getQuickAlertCount() {
        if (quickAlertCount != null) {
            return this.quickAlertCount;
        }
        return this.count;
    }

    public void updateCount(int count) {
        Logger.logInfo("Badge", "BadgeIcon." + this + ".updateCount(" + count
                + ")");
        if (this.count != count) {
            this.count = count;
            fireListeners(this);
        }
    }

    public void updateQuickAlertCount(int count) {
        Logger.logInfo("Badge", "BadgeIcon." + this + ".updateMenuCount("
                + count + ")");
        // The first call always fires listeners, even with 0, because quickAlertCount starts null.
        if (quickAlertCount != null
                && Integer.valueOf(quickAlertCount).equals(Integer.valueOf(count))) {
            return;
        }
        this.quickAlertCount = count;
        fireListeners(this);
    }

    public static void addListener(BadgeUpdateListener l) {
        listeners.add(l);
    }

    public static void removeListener(BadgeUpdateListener l) {
        listeners.remove(l);
    }

    public int getCount() {
        return count;
    }

    public interface BadgeUpdateListener {
        void badgeUpdated(BadgeIcon badge);
    }
}
