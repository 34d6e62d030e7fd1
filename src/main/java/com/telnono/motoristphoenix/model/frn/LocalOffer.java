package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Offer row in the "localOffersFrn" table, linked to its FrnReward through rewardFrn.
 */
@DatabaseTable(tableName = "localOffersFrn")
public class LocalOffer implements IFrnRewardOffer
{

    /**
     * The database generates this on insert. Leave it null for a new offer; ORMLite fills it in
     * once the row is created.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Required for relationship, reference the FrnReward class
     */
    @DatabaseField(foreign = true)
    private FrnReward rewardFrn;

    @DatabaseField
    private String retailerId;

    @DatabaseField
    private String retailerName;

    @DatabaseField
    private Date startDate;

    @DatabaseField
    private Date endDate;

    @DatabaseField
    private Double curPurchaseBal;

    @DatabaseField
    private Double basketSize;

    /**
     * Kept apart from the generated id. Nothing in the table mapping makes it unique.
     */
    @DatabaseField
    private String offerId;

    @DatabaseField
    private String offerDescription;

    /**
     * Boxed Double, so it stays null when no amount was set; unboxing it without a check throws.
     */
    @DatabaseField
    private Double rewardAmount;

    /**
     * {@inheritDoc}
     */
    @Override
    public Date getEndDate()
    {
        return endDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date getStartDate()
    {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public Double getBasketSize()
    {
        return basketSize;
    }

    public void setBasketSize(Double basketSize)
    {
        this.basketSize = basketSize;
    }

    /**
     * @return the offerId
     */
    public String getOfferId()
    {
        return offerId;
    }

    /**
     * @param offerId the offerId to set
     */
    public void setOfferId(String offerId)
    {
        this.offerId = offerId;
    }

    /**
     * @return the id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id)
    {
        this.id = id;
    }

    /**
     * @return the curPurchaseBal
     */
    public Double getCurPurchaseBal()
    {
        return curPurchaseBal;
    }

    /**
     * @param curPurchaseBal the curPurchaseBal to set
     */
    public void setCurPurchaseBal(Double curPurchaseBal)
    {
        this.curPurchaseBal = curPurchaseBal;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOfferDescription()
    {
        return offerDescription;
    }

    /**
     * @param offerDescription the offerDescription to set
     */
    public void setOfferDescription(String offerDescription)
    {
        this.offerDescription = offerDescription;
    }

    /**
     * @return the retailerId
     */
    public String getRetailerId()
    {
        return retailerId;
    }

    /**
     * @param retailerId the retailerId to set
     */
    public void setRetailerId(String retailerId)
    {
        this.retailerId = retailerId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRetailerName()
    {
        return retailerName;
    }

    /**
     * @param retailerName the retailerName to set
     */
    public void setRetailerName(String retailerName)
    {
        this.retailerName = retailerName;
    }

    /**
     * @return the rewardAmount
     */
    public Double getRewardAmount()
    {
        return rewardAmount;
    }

    /**
     * @param rewardAmount the rewardAmount to set
     */
    public void setRewardAmount(Double rewardAmount)
    {
        this.rewardAmount = rewardAmount;
    }

    /**
     * @return the rewardFrn
     */
    public FrnReward getRewardFrn()
    {
        // Only the id of the FrnReward is stored in this row. After a query this object holds just
        // that id, unless it is refreshed from its own table.
        return rewardFrn;
    }

    /**
     * @param rewardFrn the rewardFrn to set
     */
    public void setRewardFrn(FrnReward rewardFrn)
    {
        // Set this before the offer is created, or the row is saved with no link to its reward.
        this.rewardFrn = rewardFrn;
    }
}
