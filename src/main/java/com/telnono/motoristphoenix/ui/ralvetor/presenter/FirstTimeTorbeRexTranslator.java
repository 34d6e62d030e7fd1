/*
 * Callback telling a listener whether any fuel filter is active.
 */
package com.telnono.motoristphoenix.ui.ralvetor.presenter;

public interface FirstTimeTorbeRexTranslator {
	void onFilterStateChanged(boolean active);
}
