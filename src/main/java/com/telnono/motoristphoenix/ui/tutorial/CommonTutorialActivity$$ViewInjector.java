package com.telnono.motoristphoenix.ui.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

public class CommonTutorialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonTutorialActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout. The string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = view;
    view = finder.findRequiredView(source, R.id.tutorial_pager_container, "field 'tutorialPageContainer'");
    target.tutorialPageContainer = view;
    view = finder.findRequiredView(source, R.id.tutorial_bottom_layout, "field 'tutorialBottomLayout'");
    target.tutorialBottomLayout = view;
    view = finder.findRequiredView(source, R.id.tutorial_one_button, "field 'continueButton' and method 'onClickContinueButton'");
    target.continueButton = (PhoenixTextViewLoading)view;
    // The listener calls the activity method rather than the abstract action, so a subclass
    // override of the click method is honoured.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClickContinueButton();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorial_left_button, "field 'loginButton' and method 'onClickLoginButton'");
    target.loginButton = (PhoenixTextViewLoading)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClickLoginButton();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorial_right_button, "field 'registerButton' and method 'onClickRegisterButton'");
    target.registerButton = (PhoenixTextViewLoading)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClickRegisterButton();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorial_buttons_container, "field 'buttonsContainer'");
    target.buttonsContainer = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tutorial_view_pager, "field 'tutorialViewPager'");
    target.tutorialViewPager = (ViewPager)view;
    view = finder.findRequiredView(source, R.id.tutorial_back_button, "field 'backButton' and method 'onClickBackButton'");
    target.backButton = (ImageView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClickBackButton();
        }
      });
  }

  /**
   * Drops every injected view reference. Click listeners set on the views are not removed here.
   */
  public static void reset(CommonTutorialActivity target) {
    target.layoutContainer = null;
    target.tutorialPageContainer = null;
    target.tutorialBottomLayout = null;
    target.continueButton = null;
    target.loginButton = null;
    target.registerButton = null;
    target.buttonsContainer = null;
    target.tutorialViewPager = null;
    target.backButton = null;
  }
}
