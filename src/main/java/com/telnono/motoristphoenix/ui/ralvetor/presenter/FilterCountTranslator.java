/*
 * Callback through which a listener receives an updated integer filter count.
 */
package com.telnono.motoristphoenix.ui.ralvetor.presenter;

public interface FilterCountTranslator {
	void onFilterCountChanged(int count);
}
