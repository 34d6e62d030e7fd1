package com.cynovia.common.model.whatsnew;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * <b>Purpose:</b> What's new page data
 * 
 */
@DatabaseTable
public class OldUserWhatsNewItem extends WhatsNewItem {

	/**
	 * Object id
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * Referenced WhatsNew model
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private WhatsNew whatsNew;

	/**
	 * Get object id
	 * 
	 * @return this item's id
	 */
	public Integer getId() {
		// Null until the row is inserted, because the database generates the id.
		return id;
	}

	/**
	 * Set object id
	 * 
	 * @param id
	 *            this item's id
	 */
	public void setId(Integer id) {
		// ORMLite fills whatsNew from the foreign column when the row is loaded.
		this.id = id;
	}

}
