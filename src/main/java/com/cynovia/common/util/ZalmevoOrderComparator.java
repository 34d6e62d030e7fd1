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
	public int compare(CvpEnum obj1, CvpEnum obj2) {
		Integer order1 = obj1.getZalmevoOrder();
		Integer order2 = obj2.getZalmevoOrder();

		return order1.compareTo(order2);
	}

}
