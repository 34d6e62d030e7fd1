/*
 * Shows the what's-new screen with a WHATS_NEW_TYPE presenter, refreshed before the base
 * onCreateBase builds the pager from its count and type.
 */
package com.telnono.motoristphoenix.ui.whatsnew;

import android.os.Bundle;

import com.cynovia.common.model.whatsnew.WhatsNew;

import app.whatsnew.WhatsNewPresenter;

public class WhatsNewUpgradeUserActivity extends WhatsNewActivity {

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        config = new WhatsNewPresenter(this, WhatsNew.WhatsNewType.WHATS_NEW_TYPE);
        config.refresh();
        super.onCreateBase(savedInstanceState);
    }
}
