/*
 * ORMLite row in basketOffers that describes one basket offer from a retailer and is tied to its
 * FrnReward by a foreign column. Shared offer code reaches it through IFrnRewardOffer via the
 * overridden date, description and retailer-name getters. Every value is a nullable wrapper, so
 * amounts and dates need null checks before arithmetic or comparison. The setters store whatever
 * they are given without checks, so any ordering between startDate and endDate, or between
 * basketMin and basketMax, is left to whoever supplies the data.
 */
package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable (tableName = "basketOffers")
public class BasketOffer implements IFrnRewardOffer
{

	// ORMLite assigns this key on insert, so it stays null until the row is created. It is
	// unrelated to retailerOfferId and promotionId.
	@DatabaseField (generatedId = true)
	private Integer id;
	
	// Only the parent's id is stored. FrnReward reads these rows back eagerly as
	// continuityBasketOffers.
	@DatabaseField (foreign=true)
	private FrnReward rewardFrn;

	@DatabaseField
	private String retailerId;
	
	@DatabaseField
	private String retailerName;

	@DatabaseField
	private Date endDate;

	@DatabaseField
	private Date startDate;

	@DatabaseField
	private String retailerOfferId;

	@DatabaseField
	private String offerDescription;

	// The basket amounts are Doubles, so a missing value stays null rather than becoming 0.
	@DatabaseField
	private Double basketSize;

	@DatabaseField
	private Double basketMax;

	// Stored and returned exactly as set; nothing here derives it from the basket amounts.
	@DatabaseField
	private Double curPurchaseBal;

	@DatabaseField
	private String promotionId;

	@DatabaseField
	private Double rewardAmount;

	@DatabaseField
	private Double basketMin;
	
	public Double getBasketMax()
	{
		return basketMax;
	}

	public void setBasketMax(Double basketMax)
	{
		this.basketMax = basketMax;
	}

	public Double getBasketMin()
	{
		return basketMin;
	}

	public void setBasketMin(Double basketMin)
	{
		this.basketMin = basketMin;
	}

	public Double getBasketSize()
	{
		return basketSize;
	}

	public void setBasketSize(Double basketSize)
	{
		this.basketSize = basketSize;
	}

	// getEndDate, getStartDate, getOfferDescription and getRetailerName are the IFrnRewardOffer
	// methods this class implements.
	@Override
	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public String getPromotionId()
	{
		return promotionId;
	}

	public void setPromotionId(String promotionId)
	{
		this.promotionId = promotionId;
	}

	public String getRetailerOfferId()
	{
		return retailerOfferId;
	}

	public void setRetailerOfferId(String retailerOfferId)
	{
		this.retailerOfferId = retailerOfferId;
	}

	@Override
	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public Double getCurPurchaseBal()
	{
		return curPurchaseBal;
	}

	public void setCurPurchaseBal(Double curPurchaseBal)
	{
		this.curPurchaseBal = curPurchaseBal;
	}

	@Override
	public String getOfferDescription()
	{
		return offerDescription;
	}

	public void setOfferDescription(String offerDescription)
	{
		this.offerDescription = offerDescription;
	}

	public String getRetailerId()
	{
		return retailerId;
	}

	public void setRetailerId(String retailerId)
	{
		this.retailerId = retailerId;
	}

	@Override
	public String getRetailerName()
	{
		return retailerName;
	}

	public void setRetailerName(String retailerName)
	{
		this.retailerName = retailerName;
	}

	public Double getRewardAmount()
	{
		return rewardAmount;
	}

	public void setRewardAmount(Double rewardAmount)
	{
		this.rewardAmount = rewardAmount;
	}

	public FrnReward getRewardFrn()
	{
		return rewardFrn;
	}

	public void setRewardFrn(FrnReward rewardFrn)
	{
		this.rewardFrn = rewardFrn;
	}

}
