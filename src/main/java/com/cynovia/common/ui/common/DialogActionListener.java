package com.cynovia.common.ui.common;

/**
 * Callbacks for the buttons and the cancellation of a {@link GenericDialogFragment}; override the ones needed.
 */
public class DialogActionListener  {
	/**
	 * Each callback does nothing by default.
	 */
	public void onPositive(){};
	public void onNegative(){};
	public void onNeutral(){};
	public void onCancel(){};
};
