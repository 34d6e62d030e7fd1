package com.telnono.motoristphoenix.model.frn;

import java.util.Date;

/**
 * Shared read view, so local and national offers can be handled through one type.
 */
public interface IFrnRewardOffer
{

    /**
     * @return the end date
     */
    Date getEndDate();

    /**
     * @return the offer description
     */
    String getOfferDescription();

    /**
     * @return the retailer name
     */
    String getRetailerName();

    /**
     * @return the start date
     */
    Date getStartDate();
}
