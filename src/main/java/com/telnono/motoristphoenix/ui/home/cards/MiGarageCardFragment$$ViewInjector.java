/*
 * Binds the views of a MiGarageCardFragment layout to the fragment's fields and wires its two
 * arrow views to page the card's ViewPager. inject looks up each id in source through the
 * ButterKnife finder, casts the view to the field's type and stores it on target. reset nulls the
 * same thirteen fields afterwards. The casts must agree with the view types in the layout, or
 * inject throws ClassCastException.
 */
package com.telnono.motoristphoenix.ui.home.cards;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MiGarageCardFragment$$ViewInjector
{
  public static void inject (ButterKnife.Finder finder, final MiGarageCardFragment target, Object source)
  {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure, so a missing id stops injection at that lookup.
    view = finder.findRequiredView(source, R.id.migarage_card_view_pager_layout, "field \'pagerLayout\'");
    target.pagerLayout = (FrameLayout)view;
    view = finder.findRequiredView(source, R.id.migarage_card_view_pager_left_view, "field \'leftArrowView\' and method \'onClickLeftArrow\'");
    target.leftArrowView = (ImageView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
            // Go back one page unless the first page is shown
            int currentItem = target.cardViewPager.getCurrentItem();
            if (currentItem != 0) {
                target.cardViewPager.setCurrentItem(currentItem - 1);
            }
        }
      });
    view = finder.findRequiredView(source, R.id.migarage_card_view_pager, "field \'cardViewPager\'");
    target.cardViewPager = (ViewPager)view;
    view = finder.findRequiredView(source, R.id.migarage_card_view_pager_right_view, "field \'rightArrowView\' and method \'onClickRightArrow\'");
    target.rightArrowView = (ImageView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
            // The right arrow delegates to the fragment's own handler, which does nothing on the
            // last page.
            target.onClickRightArrow();
        }
      });
    view = finder.findRequiredView(source, R.id.card_title_container, "field \'cardTitleContainer\'");
    target.cardTitleContainer = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.card_title_view, "field \'cardTitleView\'");
    target.cardTitleView = (MGTextView)view;
    view = finder.findRequiredView(source, R.id.card_text_view, "field \'cardTextView\'");
    target.cardTextView = (MGTextView)view;
    view = finder.findRequiredView(source, R.id.separator, "field \'separatorView\'");
    // separatorView and cardBadgeLoader are plain View fields, so no cast is needed.
    target.separatorView = view;
    view = finder.findRequiredView(source, R.id.card_badge_loader, "field \'cardBadgeLoader\'");
    target.cardBadgeLoader = view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available, "field \'noCarsAvailable\'");
    target.noCarsAvailable = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available_main_text, "field \'noCarsMainText\'");
    target.noCarsMainText = (MGTextView)view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available_secondary_text, "field \'noCarsSecondaryText\'");
    target.noCarsSecondaryText = (MGTextView)view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available_image, "field \'noCarsImage\'");
    target.noCarsImage = (ImageView)view;
  }

  public static void reset (MiGarageCardFragment target)
  {
    // Clears every field that inject set, so the fragment holds no references to views of the
    // layout.
    target.pagerLayout = null;
    target.leftArrowView = null;
    target.cardViewPager = null;
    target.rightArrowView = null;
    target.cardTitleContainer = null;
    target.cardTitleView = null;
    target.cardTextView = null;
    target.separatorView = null;
    target.cardBadgeLoader = null;
    target.noCarsAvailable = null;
    target.noCarsMainText = null;
    target.noCarsSecondaryText = null;
    target.noCarsImage = null;
  }
}
