/*
 * Holds one notification preference that Gson maps from field_id, before_text and value, with the
 * yes/no choice stored as a "Y"/"N" string. isAccepted and setAccepted both XOR with the local
 * config's opt-out market flag, so a choice written and then read under the same flag comes back
 * unchanged. PM and GM count as marketing. Any other id, including an unknown or null one, counts
 * as a channel and falls under the send restriction.
 */
package com.telnono.motoristphoenix.model;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.business.NotificationSendGate;
import com.cynovia.common.AppSettings;

import java.util.List;

public class Notification
{
	public enum NotificationFieldId
	{
		PM, GM, DM, EMAIL, SMS, MOBILE_DM, COUPON_DM
	};

	@SerializedName("field_id") private String fieldId;
	@SerializedName("before_text") private String beforeText;
	@SerializedName("value") private String value;

	public Notification()
	{
	}

	/**
	 * The field id is set before setAccepted, and the stored "Y"/"N" depends on the opt-out flag
	 * at construction time.
	 */
	public Notification(final String fieldId, final boolean isAccepted)
	{
		this.fieldId = fieldId;
		setAccepted(isAccepted);
	}

	public String getFieldId()
	{
		return fieldId;
	}

	public NotificationFieldId getNotificationFieldId()
	{
		try
		{
			// valueOf is exact and case-sensitive, so "pm" ends up in the catch and yields null.
			return fieldId != null ? NotificationFieldId.valueOf(fieldId) : null;
		}
		catch (final IllegalArgumentException ex)
		{
			//if the value doesn't exist, return null
			return null;
		}
	}

	public void setFieldId(final String fieldId)
	{
		this.fieldId = fieldId;
	}

	public String getBeforeText()
	{
		return beforeText;
	}

	public void setBeforeText(final String beforeText)
	{
		this.beforeText = beforeText;
	}

	public String getValue()
	{
		return value;
	}

	public boolean isAccepted()
	{
		// Example: value "Y" with opt-out on gives true ^ true, which is false. Any value other
		// than "Y", null included, reads as not accepted.
		return "Y".equalsIgnoreCase(value) ^ isInverse();
	}

	public void setAccepted(final boolean isAccepted)
	{
		// With opt-out on, setAccepted(true) stores "N", which isAccepted then reads back as true.
		value = (isAccepted ^ isInverse()) ? "Y" : "N";
	}

	private boolean isInverse()
	{
		return AppSettings.getLocalConfig().isOptOutMarket();
	}

	public boolean isMarketing()
	{
		final NotificationFieldId id = getNotificationFieldId();
		return id == NotificationFieldId.GM || id == NotificationFieldId.PM;
	}

	public boolean isChannel()
	{
		return !isMarketing();
	}

	/**
	 * Unknown or null field ids count as channels, so they are blocked whenever channel sending is
	 * restricted.
	 */
	public boolean isSendAllowed()
	{
		//Marketing notifications are always allowed, channels only when sending is not restricted
		return !NotificationSendGate.isChannelSendRestricted() || !isChannel();
	}

	/**
	 * Returns the first matching entry's acceptance, or null when none matches. A null fieldId
	 * matches entries whose id is null or unknown.
	 */
	public static Boolean isAccepted(final List<Notification> notifications, final NotificationFieldId fieldId)
	{
		for (final Notification notification : notifications)
		{
			if (notification.getNotificationFieldId() == fieldId)
			{
				return notification.isAccepted();
			}
		}
		return null;
	}

	@Override
	public String toString()
	{
		final StringBuilder stringBuilder = new StringBuilder("Notification [");
		stringBuilder.append("fieldId=").append(fieldId);
		stringBuilder.append(", value=").append(value);
		stringBuilder.append(", accepted=").append(isAccepted());
		stringBuilder.append("]");

		return stringBuilder.toString();
	}

}
