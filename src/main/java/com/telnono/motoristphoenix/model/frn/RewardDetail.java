package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Row in the "rewardDetails" table, tied to one FrnReward through rewardFrn.
 */
@DatabaseTable(tableName = "rewardDetails")
public class RewardDetail
{
    /**
     * The database generates this on insert. Leave it null for a new row; it is filled in once the
     * row is created.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Required for relationship, reference the FrnReward class
     */
    @DatabaseField(foreign = true)
    private FrnReward rewardFrn;

    /**
     * Stored as plain text, not as a foreign key to FrnUser, so the database does not check that
     * it matches a member row.
     */
    @DatabaseField
    private String accountNumber;

    /**
     * Boxed Double values here stay null when not set; unboxing them without a check throws
     * NullPointerException.
     */
    @DatabaseField
    private Double quantity;

    @DatabaseField
    private Double redeemableRewards;

    @DatabaseField
    private Double rewardExpirationAmount;

    @DatabaseField
    private Date rewardExpirationDate;

    @DatabaseField
    private Double totalRewardAmount;

    @DatabaseField
    private Double fuelCapPrice;

    /**
     * Any string is accepted. Nothing in this class restricts the values.
     */
    @DatabaseField
    private String type;

    /**
     * @return the accountNumber
     */
    public String getAccountNumber()
    {
        return accountNumber;
    }

    /**
     * @param accountNumber the accountNumber to set
     */
    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    /**
     * @return the fuelCapPrice
     */
    public Double getFuelCapPrice()
    {
        return fuelCapPrice;
    }

    /**
     * @param fuelCapPrice the fuelCapPrice to set
     */
    public void setFuelCapPrice(Double fuelCapPrice)
    {
        this.fuelCapPrice = fuelCapPrice;
    }

    /**
     * @return the quantity
     */
    public Double getQuantity()
    {
        return quantity;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(Double quantity)
    {
        this.quantity = quantity;
    }

    /**
     * @return the redeemableRewards
     */
    public Double getRedeemableRewards()
    {
        return redeemableRewards;
    }

    /**
     * @param redeemableRewards the redeemableRewards to set
     */
    public void setRedeemableRewards(Double redeemableRewards)
    {
        this.redeemableRewards = redeemableRewards;
    }

    /**
     * @return the rewardExpirationAmount
     */
    public Double getRewardExpirationAmount()
    {
        return rewardExpirationAmount;
    }

    /**
     * @param rewardExpirationAmount the rewardExpirationAmount to set
     */
    public void setRewardExpirationAmount(Double rewardExpirationAmount)
    {
        this.rewardExpirationAmount = rewardExpirationAmount;
    }

    /**
     * @return the rewardExpirationDate
     */
    public Date getRewardExpirationDate()
    {
        return rewardExpirationDate;
    }

    /**
     * @param rewardExpirationDate the rewardExpirationDate to set
     */
    public void setRewardExpirationDate(Date rewardExpirationDate)
    {
        this.rewardExpirationDate = rewardExpirationDate;
    }

    /**
     * @return the totalRewardAmount
     */
    public Double getTotalRewardAmount()
    {
        return totalRewardAmount;
    }

    /**
     * @param totalRewardAmount the totalRewardAmount to set
     */
    public void setTotalRewardAmount(Double totalRewardAmount)
    {
        this.totalRewardAmount = totalRewardAmount;
    }

    public String getType()
    {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type)
    {
        this.type = type;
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
     * @return the rewardFrn
     */
    public FrnReward getRewardFrn()
    {
        // Only the id of the FrnReward is kept in this row. Its other fields stay empty until it
        // is refreshed from its own table.
        return rewardFrn;
    }

    /**
     * @param rewardFrn the rewardFrn to set
     */
    public void setRewardFrn(FrnReward rewardFrn)
    {
        this.rewardFrn = rewardFrn;
    }
}
