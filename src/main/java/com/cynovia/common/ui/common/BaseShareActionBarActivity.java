/*
 * Turns the secondary top-bar button into a share button that asks the subclass for a ShareItem
 * and opens a ShareManager chooser. The lifecycle overrides here only delegate to the superclass.
 */
package com.cynovia.common.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class BaseShareActionBarActivity extends BaseActionBarActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        // super must run first because it binds secondaryButton.
        super.onCreateBase(savedInstanceState);

        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setImageResource(R.drawable.share_icon);

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled for 1000 ms after a tap, so quick repeated taps cannot
                // open several choosers.
                secondaryButton.setEnabled(false);
                shareContent();
                secondaryButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        secondaryButton.setEnabled(true);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Content to share; returning null makes a tap do nothing.
     */
    protected abstract ShareItem getShareItem();

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
    }

    protected void shareContent() {
        ShareItem item = getShareItem();
        if (item != null) {
            new ShareManager(this, item, Boolean.FALSE).showChooser();
        }
    }
}
