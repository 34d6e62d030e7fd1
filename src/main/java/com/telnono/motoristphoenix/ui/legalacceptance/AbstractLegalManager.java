package com.telnono.motoristphoenix.ui.legalacceptance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Holds the legal panel views and their click bindings. Subclasses supply the three handlers, and
 * the view injector calls them.
 */
public abstract class AbstractLegalManager {

    @InjectView(R.id.layout_legal_panel)
    public LinearLayout layoutLegalPanel;

    @InjectView(R.id.layout_legal_container)
    public View layoutLegalContainer;

    @InjectView(R.id.legal_title)
    public MGTextView legalTitle;

    @InjectView(R.id.legal_terms)
    public MGTextView legalTerms;

    @InjectView(R.id.legal_terms_check_icon)
    public ImageView legalTermsCheckIcon;

    @InjectView(R.id.legal_continue_button)
    public PhoenixTextViewLoading legalContinueButton;

    @OnClick(R.id.layout_legal_container)
    public abstract void onClickContainer(View view);

    @OnClick(R.id.legal_terms_check_icon)
    public abstract void onClickCheckBox(View view);

    /**
     * Takes no View argument, unlike the other two handlers, so the injector calls it without
     * passing the clicked view.
     */
    @OnClick(R.id.legal_continue_button)
    protected abstract void onClickContinueButton();

}
