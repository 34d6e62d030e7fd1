package com.telnono.motoristphoenix.ui.badges.atomicview;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders badge views for the atomic grid: row by row, columnCount views to a row.
 */
public final class BadgeLayoutUtils {

    private BadgeLayoutUtils() {
    }

    public static List<BadgeView> arrangeInGrid(List<BadgeView> views, int columnCount) {
        List<BadgeView> grid = new ArrayList<>(views.size());
        for (int start = 0; start < views.size(); start += columnCount) {
            grid.addAll(views.subList(start, Math.min(start + columnCount, views.size())));
        }
        return grid;
    }
}
