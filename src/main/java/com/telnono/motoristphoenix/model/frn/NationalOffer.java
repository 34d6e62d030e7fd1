package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Row in the "nationalOffers" table. It has the same shape as LocalOffer, but holds qtyRequired,
 * unitType and retailerOfferId in place of basketSize and offerId.
 */
@DatabaseTable(tableName = "nationalOffers")
public class NationalOffer implements IFrnRewardOffer
{

    /**
     * The database generates this on insert. Leave it null for a new offer; ORMLite fills it in
     * after creation.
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

    /**
     * Double, so a fractional quantity can be stored. It stays null when not set.
     */
    @DatabaseField
    private Double qtyRequired;

    /**
     * Plain string kept apart from the generated id. Nothing in the mapping makes it unique in the
     * table.
     */
    @DatabaseField
    private String retailerOfferId;

    @DatabaseField
    private Double curPurchaseBal;

    @DatabaseField
    private String offerDescription;

    /**
     * Free text. No set of allowed values is checked here.
     */
    @DatabaseField
    private String unitType;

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

    public Double getQtyRequired()
    {
        return qtyRequired;
    }

    /**
     * @return the retailer offer id
     */
    public String getRetailerOfferId()
    {
        return retailerOfferId;
    }

    public void setQtyRequired(Double qtyRequired)
    {
        this.qtyRequired = qtyRequired;
    }

    public void setRetailerOfferId(String retailerOfferId)
    {
        this.retailerOfferId = retailerOfferId;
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

    /**
     * @param unitType the unitType to set
     */
    public void setUnitType(String unitType)
    {
        this.unitType = unitType;
    }

    public String getUnitType()
    {
        return unitType;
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
        // Only the id of the FrnReward is stored. After a query just that id is filled in, unless
        // the reward is refreshed from its own table.
        return rewardFrn;
    }

    /**
     * @param rewardFrn the rewardFrn to set
     */
    public void setRewardFrn(FrnReward rewardFrn)
    {
        // Set this before the offer is created, or the row is saved without a link to its reward.
        this.rewardFrn = rewardFrn;
    }
}
