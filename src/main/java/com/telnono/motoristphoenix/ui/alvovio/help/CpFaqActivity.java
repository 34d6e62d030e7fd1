/*
 * Shows a FAQ list. onCreateBase creates a CpFaqPresenter, connects a RecyclerView to a
 * FaqAdapter, and then starts the presenter, which reports back through showRows or
 * showErrorMessage.
 */
package com.telnono.motoristphoenix.ui.alvovio.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnono.motoristphoenix.model.alvovio.CpFaqRow;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import faq.ui.FaqAdapter;

import java.util.List;

public class CpFaqActivity extends BaseNoInternetActionBarActivity {

    private FaqAdapter faqAdapter;

    private void setupFaqList() {
        this.faqAdapter = new FaqAdapter();

        RecyclerView faqList = (RecyclerView) findViewById(R.id.faq_list);
        faqList.setLayoutManager(new LinearLayoutManager(this));
        faqList.setAdapter(this.faqAdapter);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CpFaqActivity.class));
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        CpFaqPresenter faqPresenter = new CpFaqPresenter(this);

        // The adapter is built before the presenter starts. A showRows call that arrives during
        // start therefore already has an adapter to fill.
        setupFaqList();

        faqPresenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_faq;
    }

    public void showRows(List<CpFaqRow> faqRows) {
        // Hands the rows to the adapter. This only works after setupFaqList has run.
        this.faqAdapter.setRows(faqRows);
    }

    public void showErrorMessage(String error) {
        displayError(error);
    }
}
