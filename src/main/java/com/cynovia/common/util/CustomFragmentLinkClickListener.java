/*
 * Link-click callback taking the link; Serializable so instances fit into a Bundle.
 */
package com.cynovia.common.util;

import java.io.Serializable;

public interface CustomFragmentLinkClickListener extends Serializable {
	public boolean handleLinkClick(String link);
}
