package com.cynovia.common.model.global.ralvetor;

/**
 * A selectable station-list option that carries a display name and a selection state. Cloneable,
 * so the copies the locator works on keep the option and its state.
 */
public interface Filter extends Cloneable {

	/**
	 * Returns the user friendly name to be shown for this filter in the app.
	 */
	public String getName();

	public Boolean isSelected();

	public void setSelected(Boolean selected);

}
