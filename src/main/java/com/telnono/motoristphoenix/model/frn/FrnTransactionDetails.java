/*
 * Plain detail record for one transaction, carrying nested data that FrnTransaction lacks: a
 * redeemed breakdown, the list of earned offer items and the site address. It has no ORMLite
 * annotations and is not persisted itself. Only getReward computes anything; the rest are direct
 * getters and setters with no validation.
 */
package com.telnono.motoristphoenix.model.frn;

import java.util.Date;
import java.util.List;

public class FrnTransactionDetails
{
	private String referenceId;

	private Date transactionDateTime;

	private Date postDateTime;

	private String retailerId;

	private String retailerName;

	private String siteId;

	private String siteName;

	private String cardNumber;

	private String localTranId;

	private Double transactionAmount;

	private Double eligibleAmount;

	private Double totalEarned;

	/**
	 * Read by getReward for redemptions, so it must be set whenever transactionType is
	 * REDEMPTION_TYPE.
	 */
	private RewardsRedeemed rewardsRedeemed;

	private FrnTransactionType transactionType;

	/**
	 * Stored as given; it can be null when nothing was set, and the getter returns the same list
	 * rather than a copy.
	 */
	private List<FrnOfferItem> rewardsEarned;

	private FrnAddress siteAddress;

	public String getReferenceId()
	{
		return referenceId;
	}

	public void setReferenceId(String referenceId)
	{
		this.referenceId = referenceId;
	}

	public Date getTransactionDateTime()
	{
		return transactionDateTime;
	}

	public void setTransactionDateTime(Date transactionDateTime)
	{
		this.transactionDateTime = transactionDateTime;
	}

	public Date getPostDateTime()
	{
		return postDateTime;
	}

	public void setPostDateTime(Date postDateTime)
	{
		this.postDateTime = postDateTime;
	}

	public String getRetailerId()
	{
		return retailerId;
	}

	public void setRetailerId(String retailerId)
	{
		this.retailerId = retailerId;
	}

	public String getRetailerName()
	{
		return retailerName;
	}

	public void setRetailerName(String retailerName)
	{
		this.retailerName = retailerName;
	}

	public String getSiteId()
	{
		return siteId;
	}

	public void setSiteId(String siteId)
	{
		this.siteId = siteId;
	}

	public String getLocalTranId()
	{
		return localTranId;
	}

	public void setLocalTranId(String localTranId)
	{
		this.localTranId = localTranId;
	}

	public Double getTransactionAmount()
	{
		return transactionAmount;
	}

	public void setTransactionAmount(Double transactionAmount)
	{
		this.transactionAmount = transactionAmount;
	}

	public Double getTotalEarned()
	{
		return totalEarned;
	}

	public void setTotalEarned(Double totalEarned)
	{
		this.totalEarned = totalEarned;
	}

	public List<FrnOfferItem> getRewardsEarned()
	{
		return rewardsEarned;
	}

	public void setRewardsEarned(List<FrnOfferItem> rewardsEarned)
	{
		this.rewardsEarned = rewardsEarned;
	}

	public RewardsRedeemed getRewardsRedeemed()
	{
		return rewardsRedeemed;
	}

	public void setRewardsRedeemed(RewardsRedeemed rewardsRedeemed)
	{
		this.rewardsRedeemed = rewardsRedeemed;
	}

	public FrnTransactionType getTransactionType()
	{
		return transactionType;
	}

	public void setTransactionType(FrnTransactionType transactionType)
	{
		this.transactionType = transactionType;
	}

	public Double getEligibleAmount()
	{
		return eligibleAmount;
	}

	public void setEligibleAmount(final Double eligibleAmount)
	{
		this.eligibleAmount = eligibleAmount;
	}

	public FrnAddress getSiteAddress()
	{
		return siteAddress;
	}

	public void setSiteAddress(FrnAddress siteAddress)
	{
		this.siteAddress = siteAddress;
	}

	public String getSiteName()
	{
		return siteName;
	}

	public void setSiteName(String siteName)
	{
		this.siteName = siteName;
	}

	public String getCardNumber()
	{
		return cardNumber;
	}

	public void setCardNumber(String cardNumber)
	{
		this.cardNumber = cardNumber;
	}

	/**
	 * Unlike FrnTransaction.getReward, the redeemed value is not negated here. Example: a
	 * redemption with totalRedeemed 5.0 returns 5.0, and any other type returns totalEarned. A
	 * redemption with null rewardsRedeemed throws NullPointerException.
	 */
	public Double getReward()
	{
		return FrnTransactionType.REDEMPTION_TYPE == transactionType ? getRewardsRedeemed().getTotalRedeemed() : getTotalEarned();
	}
}
