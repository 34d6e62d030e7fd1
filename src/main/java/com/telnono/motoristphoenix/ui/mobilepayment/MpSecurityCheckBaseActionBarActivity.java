/*
 * Base for logged-in action-bar screens that adds an MpActivityHelper security check when the
 * object is constructed. stopSecurityCheck lets a subclass drop that check later.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;

public abstract class MpSecurityCheckBaseActionBarActivity extends MpBaseLogedInActionBarActivity
{
    private MpActivityHelper securityCheck;


    /**
     * Runs during construction, before onCreate. initSecurityCheck is public and not final, so a
     * subclass override would also run at that point.
     */
    public MpSecurityCheckBaseActionBarActivity()
    {
        initSecurityCheck();
    }


    public void initSecurityCheck()
    {
        securityCheck = new MpActivityHelper(this);
        addActivityHelper(securityCheck);
    }

    /**
     * Undoes initSecurityCheck: the helper is removed from the activity first and only then
     * unsubscribed.
     */
    public final void stopSecurityCheck()
    {
        removeActivityHelper(securityCheck);
        securityCheck.unsubscribe();
    }
}
