/*
 * Startup screen with no behaviour of its own; everything comes from StartupHelper.
 */
package app.startup;

import com.cynovia.common.ui.start.StartupHelper;

public class StartupActivity extends StartupHelper {

}
