package com.telnono.motoristphoenix.ui;

import com.cynovia.common.ui.BaseActivity;

/**
 * The zalmevo base activity.
 */
public class ZalmevoBaseActivity extends BaseActivity {

}
