/*
 * Two-button callback; Serializable so that GenericDialogBuilder can store it in a Bundle.
 */
package com.cynovia.common.util;

import java.io.Serializable;

public interface CustomFragmentClickListener extends Serializable {
	public void onFirstButton();

	public void onSecondButton();
}
