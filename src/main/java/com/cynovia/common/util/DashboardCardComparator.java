/*
 * Orders dashboard cards ascending by their int sort order; equal orders compare as 0, so a stable
 * sort keeps their input order.
 */
package com.cynovia.common.util;

import com.cynovia.common.model.global.DashboardCard;

import java.util.Comparator;

public class DashboardCardComparator implements Comparator<DashboardCard> {

    @Override
    public int compare(DashboardCard first, DashboardCard second) {
        Integer order1 = new Integer(first.getSortOrder());
        Integer order2 = new Integer(second.getSortOrder());
        return order1.compareTo(order2);
    }

}
