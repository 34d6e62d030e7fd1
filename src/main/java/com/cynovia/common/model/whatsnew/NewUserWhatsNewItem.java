/*
 * Walkthrough page for new users, stored in its own ORMLite table and tied to a parent WhatsNew.
 * That parent's walkThroughPages collection is filled through this link.
 */
package com.cynovia.common.model.whatsnew;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * <b>Purpose:</b> Data representing a walk through page
 * 
 */
@DatabaseTable
public class NewUserWhatsNewItem extends WhatsNewItem {

	/**
	 * Object id
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * Referenced whats new
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private WhatsNew whatsNew;

	public Integer getId() {
		return id;
	}

	public WhatsNew getWhatsNew() {
		return whatsNew;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Sets the foreign key; with foreignAutoCreate an unsaved WhatsNew is inserted when this item
	 * is created.
	 */
	public void setWhatsNew(WhatsNew whatsNew) {
		this.whatsNew = whatsNew;
	}

}
