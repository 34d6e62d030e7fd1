package com.cynovia.common.model.whatsnew;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * <b>Purpose:</b> Object under which all walk througn page entries are stored
 * 
 */
@DatabaseTable
public class WhatsNew {

	public enum WhatsNewType {
		WALKTHROUGH, WHATS_NEW_TYPE;
	}

	/**
	 * Object id
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * Walk through pages for new users
	 */
	@ForeignCollectionField(eager = true)
	@SerializedName("new_users")
	private Collection<NewUserWhatsNewItem> walkThroughPages;

	/**
	 * Whats new items for existing users
	 */
	@ForeignCollectionField(eager = true)
	@SerializedName("old_users")
	private Collection<OldUserWhatsNewItem> whatsNewItems;

	/**
	 * Get object id
	 * 
	 * @return a {@link WhatsNew} id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Filled from the "new_users" JSON array when parsed, or eagerly with this row when loaded
	 * from the database. Null if the JSON lacks the key.
	 */
	public Collection<NewUserWhatsNewItem> getWalkThroughPages() {
		return walkThroughPages;
	}

	/**
	 * Filled from the "old_users" JSON array, or eagerly from the database; null if the key is
	 * missing.
	 */
	public Collection<OldUserWhatsNewItem> getWhatsNewItems() {
		return whatsNewItems;
	}

	/**
	 * Set object Id
	 * 
	 * @param id
	 *            a {@link WhatsNew} id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Set list of walk through page items
	 * 
	 * @param walkThroughPages
	 *            list of {@link NewUserWhatsNewItem} objects
	 */
	public void setWalkThroughPages(Collection<NewUserWhatsNewItem> walkThroughPages) {
		// ORMLite does not insert these items when this object is created. Each item is stored on
		// its own and points back through its whatsNew field.
		this.walkThroughPages = walkThroughPages;
	}

	/**
	 * Set list of whats new items
	 * 
	 * @param whatsNewItems
	 *            list of {@link OldUserWhatsNewItem} objects
	 */
	public void setWhatsNewItems(Collection<OldUserWhatsNewItem> whatsNewItems) {
		this.whatsNewItems = whatsNewItems;
	}

}
