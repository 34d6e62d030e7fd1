/*
 * Binds CommonTutorialActivity's views by layout id into its nine fields and wires four click
 * listeners to its handler methods. inject must run after the layout is in place, because
 * ButterKnife's findRequiredView fails when a view is absent; the description string names the
 * field, and the method where there is one, in that error. reset sets the same nine fields back to
 * null.
 */
package com.telnono.motoristphoenix.ui.tutorial;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

public class CommonTutorialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonTutorialActivity target, Object source) {
    View view;
    // The first three views are kept as plain View, so they are not cast.
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = view;
    view = finder.findRequiredView(source, R.id.tutorial_pager_container, "field 'pagerContainer'");
    target.pagerContainer = view;
    view = finder.findRequiredView(source, R.id.tutorial_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.tutorial_one_button, "field 'oneButton' and method 'onNextClicked'");
    // The cast throws ClassCastException if the layout declares another view type under this id.
    target.oneButton = (PhoenixTextViewLoading)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is not used; the handler takes no arguments.
          target.onNextClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorial_left_button, "field 'leftButton' and method 'onLoginClick'");
    target.leftButton = (PhoenixTextViewLoading)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Shares the same listener pattern as the next button, routing to the login handler.
          target.onLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorial_right_button, "field 'rightButton' and method 'onRegisterClick'");
    target.rightButton = (PhoenixTextViewLoading)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Routes to the register handler.
          target.onRegisterClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorial_buttons_container, "field 'buttonsContainer'");
    target.buttonsContainer = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tutorial_view_pager, "field 'viewPager'");
    // Cast to ViewPager, which must match the layout's view type.
    target.viewPager = (ViewPager)view;
    view = finder.findRequiredView(source, R.id.tutorial_back_button, "field 'backButton' and method 'onBackPressed'");
    target.backButton = (ImageView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The on-screen back button calls the activity's onBackPressed.
          target.onBackPressed();
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on the views.
   */
  public static void reset(CommonTutorialActivity target) {
    target.layoutContainer = null;
    target.pagerContainer = null;
    target.bottomLayout = null;
    target.oneButton = null;
    target.leftButton = null;
    target.rightButton = null;
    target.buttonsContainer = null;
    target.viewPager = null;
    target.backButton = null;
  }
}
