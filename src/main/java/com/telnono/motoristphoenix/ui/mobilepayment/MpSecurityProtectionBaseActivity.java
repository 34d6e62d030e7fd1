/*
 * Base activity whose constructor registers a ScreenshotLockSubscription as an activity helper, so
 * every subclass carries it before any of its lifecycle methods run.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import com.telnono.motoristphoenix.ui.mobilepayment.common.ScreenshotLockSubscription;

public abstract class MpSecurityProtectionBaseActivity extends MpSecurityCheckBaseActionBarActivity {
    public MpSecurityProtectionBaseActivity() {
        ScreenshotLockSubscription screenshotLockSubscription = new ScreenshotLockSubscription();
        addActivityHelper(screenshotLockSubscription);
    }
}
