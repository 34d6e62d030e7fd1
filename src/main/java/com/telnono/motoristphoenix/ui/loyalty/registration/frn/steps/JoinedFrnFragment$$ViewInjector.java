/*
 * Binds JoinedFrnFragment's six text views from an inflated view by their ids. It also wires the
 * next view's click to onClickNext, and reset clears those bindings. findRequiredView is given a
 * description naming the target field, used to identify which binding failed when the id is
 * missing. inject must run before the fragment touches any of these fields.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class JoinedFrnFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, 
      final com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps.JoinedFrnFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_frn_joined, "field 'title'");
    target.title = (MGTextView) view;
    
    view = finder.findRequiredView(source, R.id.subtitle_frn_joined, "field 'subtile'");
    target.subtile = (MGTextView) view;
    
    view = finder.findRequiredView(source, R.id.account_frn_joined, "field 'account'");
    target.account = (MGTextView) view;
    
    view = finder.findRequiredView(source, R.id.name_frn_joined, "field 'name'");
    target.name = (MGTextView) view;
    
    view = finder.findRequiredView(source, R.id.email_frn_joined, "field 'email'");
    target.email = (MGTextView) view;
    
    // This one view is both stored in next and given the click listener. Tapping it calls
    // target.onClickNext, which is why that method cannot be private.
    view = finder.findRequiredView(source, R.id.go_my_frn, "field 'next' and method 'onClickNext'");
    target.next = (MGTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View p0
        ) {
          target.onClickNext();
        }
      });
  }

  /**
   * Clears each of the six references set by inject, so the fragment no longer holds the views.
   */
  public static void reset(com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps.JoinedFrnFragment target) {
    target.title = null;
    target.subtile = null;
    target.account = null;
    target.name = null;
    target.email = null;
    target.next = null;
  }
}
