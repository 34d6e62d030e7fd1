package com.cynovia.common.model.global.ralvetor;

/**
 * A selectable station-list option that carries a display name and a selection state.
 */
public interface Filter {

	/**
	 * Returns the user friendly name to be shown for this filter in the app.
	 */
	public String getName();

	public Boolean isSelected();

	public void setSelected(Boolean selected);

}
