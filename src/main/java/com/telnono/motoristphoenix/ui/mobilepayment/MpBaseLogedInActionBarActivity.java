package com.telnono.motoristphoenix.ui.mobilepayment;

import com.cynovia.common.ui.common.BaseActionBarActivity;

/**
 * Logged-in base for action-bar screens. It adds nothing over BaseActionBarActivity: no
 * FLAG_SECURE and no session check, unlike MpBaseLogedInActivity.
 */
public abstract class MpBaseLogedInActionBarActivity extends BaseActionBarActivity
{
}
