package com.telnono.motoristphoenix.ui.ralsatra;

import android.os.Bundle;

import com.cynovia.common.ui.BaseActivity;
import ralsatra.GlobalH5ContainerFragment;

public class GlobalH5ContainerIntentHandler extends BaseActivity {

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        if (getIntent().getData() != null) {
            Class<GlobalH5ContainerFragment> fragmentClass = GlobalH5ContainerFragment.class;
            String url = getIntent().getData().toString().replace("sma://link/", "");
            GlobalH5ContainerActivity.start(this, fragmentClass, url);
        }
        // Runs even without data, so this activity never stays on screen.
        finish();
    }
}
