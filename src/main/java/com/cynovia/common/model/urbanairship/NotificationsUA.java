/*
 * Stores notification preferences as an ORMLite row with a generated id, one flag for general
 * notifications and one for offers.
 */
package com.cynovia.common.model.urbanairship;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class NotificationsUA implements Serializable {

	private static final long serialVersionUID = 3194238585436552667L;
	public static final Boolean DEFAULT_GENERAL_NOTIFICATIONS = Boolean.TRUE;
	
    @DatabaseField(generatedId = true)
    private Long id;

    @DatabaseField
    private Boolean general_notifications;

    @DatabaseField
    private Boolean offer_notifications;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

	/**
	 * Returns a primitive, so a null stored value reads as DEFAULT_GENERAL_NOTIFICATIONS, which is
	 * true; the offer getter has no default and can return null.
	 */
	public boolean getGeneralNotifications() {
		return general_notifications != null? general_notifications : DEFAULT_GENERAL_NOTIFICATIONS;
	}

	public void setGeneralNotifications(Boolean general_notifications) {
		this.general_notifications = general_notifications;
	}

	public Boolean getOfferNotifications() {
		return offer_notifications;
	}

	public void setOfferNotifications(Boolean offer_notifications) {
		this.offer_notifications = offer_notifications;
	}

}
