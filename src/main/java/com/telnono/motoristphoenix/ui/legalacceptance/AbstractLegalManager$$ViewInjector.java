/*
 * Binds the six views of a legal-acceptance panel from a source into the public fields of an
 * AbstractLegalManager and connects three of them to the manager's click handlers; reset clears
 * the same six fields. The view is looked up by id with ButterKnife's findRequiredView, which
 * raises an error quoting the field description when the id is absent. Each listener calls
 * Callback.onClick_ENTER before the handler and onClick_EXIT in a finally block, so the exit call
 * runs even if the handler throws.
 */
package com.telnono.motoristphoenix.ui.legalacceptance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dynatrace.android.callback.Callback;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class AbstractLegalManager$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AbstractLegalManager target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_legal_panel, "field 'layoutLegalPanel'");
    target.layoutLegalPanel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_legal_container, "field 'layoutLegalContainer' and method 'onClickContainer'");
    target.layoutLegalContainer = view;
    // The container's clicks go to onClickContainer with the clicked view passed through.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          Callback.onClick_ENTER(clicked);
          try {
            target.onClickContainer(clicked);
          } finally {
            Callback.onClick_EXIT();
          }
        }
        }
);
    view = finder.findRequiredView(source, R.id.legal_title, "field 'legalTitle'");
    target.legalTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.legal_terms, "field 'legalTerms'");
    target.legalTerms = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.legal_terms_check_icon, "field 'legalTermsCheckIcon' and method 'onClickCheckBox'");
    target.legalTermsCheckIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          Callback.onClick_ENTER(clicked);
          try {
            target.onClickCheckBox(clicked);
          } finally {
            Callback.onClick_EXIT();
          }
        }
        }
);
    view = finder.findRequiredView(source, R.id.legal_continue_button, "field 'legalContinueButton' and method 'onClickContinueButton'");
    target.legalContinueButton = (PhoenixTextViewLoading) view;
    // The continue button's handler takes no argument, so the clicked view is dropped here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          Callback.onClick_ENTER(clicked);
          try {
            target.onClickContinueButton();
          } finally {
            Callback.onClick_EXIT();
          }
        }
        }
);
  }

  /**
   * Nulls every field set by inject so the manager keeps no view references; the click listeners
   * already set on the views are left in place.
   */
  public static void reset(AbstractLegalManager target) {
    target.layoutLegalPanel = null;
    target.layoutLegalContainer = null;
    target.legalTitle = null;
    target.legalTerms = null;
    target.legalTermsCheckIcon = null;
    target.legalContinueButton = null;
  }
}
