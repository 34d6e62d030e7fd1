package com.cynovia.common.util;

import com.cynovia.common.model.global.DashboardCard;

import java.util.Comparator;

public class DashboardCardComparator implements Comparator<DashboardCard> {

    /**
     * Ascending by sort order. Equal orders return 0 and keep the sort's existing order.
     */
    @Override
    public int compare(DashboardCard obj1, DashboardCard obj2) {
        Integer order1 = new Integer(obj1.getSortOrder());
        Integer order2 = new Integer(obj2.getSortOrder());
        return order1.compareTo(order2);
    }

}
