/*
 * ORMLite row in balancesFrn that holds one retailer's reward amount. A foreign column links it to
 * the owning FrnReward, which loads these rows eagerly as rewardBalances.
 */
package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable (tableName = "balancesFrn")
public class Balance
{
	@DatabaseField (generatedId = true) private Integer id;

	// ORMLite stores only the parent's id in this column. Because foreignAutoRefresh is not set, a
	// loaded row carries a FrnReward with just its id filled in.
	@DatabaseField (foreign = true) private FrnReward rewardFrn;

	@DatabaseField private Double retailerRewards;

	@DatabaseField private String retailerName;

	public String getRetailerName()
	{
		return retailerName;
	}

	public void setRetailerName(String retailerName)
	{
		this.retailerName = retailerName;
	}

	public Double getRetailerRewards()
	{
		return retailerRewards;
	}

	public void setRetailerRewards(Double retailerRewards)
	{
		this.retailerRewards = retailerRewards;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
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
