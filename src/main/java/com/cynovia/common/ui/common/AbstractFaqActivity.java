/*
 * Subclasses supply the title, an optional subtitle, an optional list header and the questions for
 * an FAQ screen. The base class sets the activity_faq layout and binds the action bar first, then
 * the FAQ views are found, the texts are applied, any header is added and the adapter is built
 * last. Each group expansion is passed to onGroupExpanded, so subclasses can react without
 * touching the list.
 */
package com.cynovia.common.ui.common;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import ui.adapter.FaqExpandableAdapter;

import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Base for FAQ screens: binds the FAQ list, applies the title and an optional HTML subtitle, then
 * fills the list from getQuestions().
 */
public abstract class AbstractFaqActivity extends BaseActionBarActivity {

    protected FaqExpandableAdapter faqAdapter;

    protected LinearLayout faqLayout;

    protected ExpandableListView faqListView;

    /**
     * Hook for a view shown above the questions; the default null adds no header.
     */
    protected View getHeaderView() {
        return null;
    }

    protected abstract List<AbstractFaqQuestion> getQuestions();

    protected abstract String getSubTitle();

    protected abstract String getTitleText();

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        faqLayout = (LinearLayout) findViewById(R.id.faq_layout);
        faqListView = (ExpandableListView) findViewById(R.id.faq_listview);

        titleView.setText(getTitleText());

        // A null subtitle leaves the subtitle view at its layout visibility. Other text is parsed
        // as HTML, so markup renders instead of showing as literal tags.
        String tmpSubTitle = getSubTitle();
        if (tmpSubTitle != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(Html.fromHtml(tmpSubTitle));
        }

        // The header is added before setupAdapter attaches the adapter, because older ListView
        // versions reject headers added after an adapter is set.
        View headerView = getHeaderView();
        if (headerView != null) {
            faqListView.addHeaderView(headerView);
        }
        setupAdapter();
    }

    /**
     * Receives the index of each expanded group; it is empty by default.
     */
    protected void onGroupExpanded(int groupPosition) {

    }

    protected void setupAdapter() {
        faqAdapter = new FaqExpandableAdapter(this, getQuestions());
        faqListView.setAdapter(faqAdapter);
        faqListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                onGroupExpanded(groupPosition);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_faq;
    }
}
