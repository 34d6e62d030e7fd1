/*
 * Builds a CpPayload filled with fixed sample station, fuel, points and discount values; only the
 * timestamp changes between calls.
 */
package com.telnono.motoristphoenix.model.alvovio;

import java.util.Arrays;

/**
 * Fake payload generator
 *
 */
public class CpFakePayload
{

	/**
	 * Creates a fake payload for the receipt
	 */
	public static CpPayload createForReceipt()
	{
		CpPayload payload = CpPayload.create("123456789");
		payload.setStationName("Sample Station");
		payload.setStationId("422D");
		payload.setStationAddress("1 Sample Street, Sample City");
		// Uses the current time, so each call produces a different timestamp.
		payload.setDateTimestamp(System.currentTimeMillis());
		payload.setNozzleNumber(25);
		payload.setFuelGrade("93#");
		payload.setFuelAmount(17d);
		payload.setFuelUnit("LTR");
		payload.setLoyaltyPointsEarned(150);
		payload.setFuelPrice(89d);
		payload.setFuelPriceToPay(0.01);
		// Both discounts use type 1, with amounts of 5.0 and 8.5 (13.5 in total).
		CpPayloadDiscount cpPayloadDiscount = new CpPayloadDiscount();
		cpPayloadDiscount.setDiscountAmount(5.0);
		cpPayloadDiscount.setDiscountName("Happy hour discount");
		cpPayloadDiscount.setType(1);
		CpPayloadDiscount cpPayloadDiscount2 = new CpPayloadDiscount();
		cpPayloadDiscount2.setDiscountAmount(8.5);
		cpPayloadDiscount2.setDiscountName("Alipay additional 10% off");
		cpPayloadDiscount2.setType(1);
		// Arrays.asList gives a fixed-size list, so adding or removing discounts on it later
		// throws UnsupportedOperationException.
		payload.setDiscounts(Arrays.asList(cpPayloadDiscount, cpPayloadDiscount2));
		return payload;
	}
}
