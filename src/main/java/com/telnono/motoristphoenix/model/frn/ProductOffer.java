/*
 * ORMLite row for a product offer that serves IFrnRewardOffer by returning its stored retailer
 * name, description and start and end dates. The class has no setters, so the ORM fills the rows.
 */
package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A product offer row, a child of FrnReward through rewardFrn, loaded there as
 * continuityProductOffers.
 */
@DatabaseTable(tableName = "productOffers")
public class ProductOffer implements IFrnRewardOffer {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * As a plain foreign field, this holds only the parent reward's id until the parent is
     * refreshed.
     */
    @DatabaseField(foreign = true)
    private FrnReward rewardFrn;

    @DatabaseField
    private String retailerName;

    @DatabaseField
    private Date endDate;

    @DatabaseField
    private Date startDate;

    @DatabaseField
    private String offerDescription;

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public String getOfferDescription() {
        return offerDescription;
    }

    @Override
    public String getRetailerName() {
        return retailerName;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }
}
