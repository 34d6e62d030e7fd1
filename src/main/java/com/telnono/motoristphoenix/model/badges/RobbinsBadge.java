/*
 * Badge award record that Gson fills from "BadgeId" and "AwardedDate" and ORMLite persists. Its
 * generated row key dbId is kept apart from the badge's own id.
 */
package com.telnono.motoristphoenix.model.badges;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class RobbinsBadge
{

	@DatabaseField (generatedId = true)
	private Long dbId;
	
	@DatabaseField
	@SerializedName("BadgeId") private Long id;	

	@DatabaseField
	@SerializedName("AwardedDate")
	private Date awardedDate;

	public Long getId()
	{
		return id;
	}
	public Date getAwardedDate()
	{
		return awardedDate;
	}

	
}
