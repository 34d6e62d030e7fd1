package com.cynovia.common.util;

import com.cynovia.common.PhoenixApp;
import com.cynovia.common.model.global.CvpEnum;

import java.util.Comparator;

public class ZalmevoOrderComparator implements Comparator<CvpEnum> {

	public ZalmevoOrderComparator(PhoenixApp phoenixApp) {

	}

	/**
	 * Ascending by zalmevo order. Unboxing in compareTo means a null order on either side throws.
	 */
	@Override
	public int compare(CvpEnum first, CvpEnum second) {
		Integer order1 = first.getZalmevoOrder();
		Integer order2 = second.getZalmevoOrder();

		return order1.compareTo(order2);
	}

}
