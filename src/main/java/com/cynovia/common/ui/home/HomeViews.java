/*
 * Looks up each home screen widget once from the activity's inflated layout and exposes it as a
 * public field, so HomeMenuManager and other code can reach these widgets without repeated
 * lookups. The constructor must run after the activity's content view is set. Each lookup is cast
 * to its field's type, so a view of a different type under the same id throws ClassCastException.
 * A missing id leaves its field null, with one exception: the constructor also sets the mandatory
 * center panel's background, so that panel must exist.
 */
package com.cynovia.common.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.common.ui.customviews.BounceBackViewPager;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeViews {

	// Left Panel
	public RelativeLayout leftPanelTop;
	/**
	 * Looked up under R.id.menuHintLongPressToReorder, whose name differs from this field's.
	 */
	public MGTextView menuHint;
	/**
	 * HomeMenuManager sets this list's adapter and its click and long-click listeners.
	 */
	public ListView leftPanelMenu;

	// Right Panel
	public MGTextView appVersionText;

	// Center Panel
	public ImageView menuButtonImage;
	public RelativeLayout menuButtonContainer;
	public View dashboardTouchOverlay;
	/**
	 * HomeMenuManager sets this pager's card adapter and offscreen page limit, and moves it to the
	 * chosen feature.
	 */
	public BounceBackViewPager featuresView;
	/**
	 * HomeMenuManager binds this indicator to featuresView, and it carries the listener that
	 * updates the menu selection when the page changes.
	 */
	public CirclePageIndicator featuresPageIndicator;
	public RelativeLayout centerPanelTop;
	/**
	 * HomeMenuManager passes this panel to the menu adapter as its single always-visible view.
	 */
	public RelativeLayout mandatoryCenterPanel;
	public View marginView;

	public RelativeLayout dashboardQuickLayout;
	public MGTextView dashboardQuickBadge;
	public MGTextView dashboardQuickText;

	// Settings button
	public ImageView leftPanelSettingsIcon;
	/**
	 * Looked up under R.id.leftPanelSettingsIconInFragment2, alongside the first settings icon.
	 */
	public ImageView leftPanelSettingsIcon2;
	public RelativeLayout dragView2;

	// Generic Views
	public SlidingUpPanelLayout leftContainer;
	public FrameLayout mainContainer;
	public RelativeLayout menuPanel;
	public RelativeLayout dragView;
	public RelativeLayout settingsSlidingPanel;

	// Settings Sliding panel
	public FrameLayout settingsPanelContainer;
	/**
	 * A second SlidingUpPanelLayout, separate from leftContainer.
	 */
	public SlidingUpPanelLayout slidingLayout;
	public View settingsPanelBackground;

	public RelativeLayout noInternet;

	public ViewGroup profile;
	public PhoenixImageView profileImage;
	public TextView profileName;
	public TextView profileDesc;
	public View nonProfileImage;
	public ImageView shellImage;
	
	public HomeViews(HomeActivity parent) {
		mainContainer = (FrameLayout) parent.findViewById(R.id.mainContainer);
		leftContainer = (SlidingUpPanelLayout) parent.findViewById(R.id.leftContainer);
		menuPanel = (RelativeLayout) parent.findViewById(R.id.menuPanel);
		settingsSlidingPanel = (RelativeLayout) parent.findViewById(R.id.settings_sliding_panel);
		leftPanelMenu = (ListView) parent.findViewById(R.id.leftPanelMenu);
		leftPanelTop = (RelativeLayout) parent.findViewById(R.id.leftPanelTop);
		menuHint = (MGTextView) parent.findViewById(R.id.menuHintLongPressToReorder);
		mandatoryCenterPanel = (RelativeLayout) parent.findViewById(R.id.mandatoryCenterPanel);
		appVersionText = (MGTextView) parent.findViewById(R.id.appVersionTextView);
		centerPanelTop = (RelativeLayout) parent.findViewById(R.id.centerPanelTop);
		menuButtonImage = (ImageView) parent.findViewById(R.id.menu_button);
		menuButtonContainer = (RelativeLayout) parent.findViewById(R.id.menu_button_container);
		// The untyped View fields are stored without a cast, so no type mismatch can occur for
		// them.
		dashboardTouchOverlay = parent.findViewById(R.id.dashboardTouchOverlay);
		marginView = parent.findViewById(R.id.marginView);
		dashboardQuickLayout = (RelativeLayout) parent.findViewById(R.id.dashboard_quick_layout);
		dashboardQuickBadge = (MGTextView) parent.findViewById(R.id.dashboard_quick_badge);
		dashboardQuickText = (MGTextView) parent.findViewById(R.id.dashboard_quick_text);
		featuresView = (BounceBackViewPager) parent.findViewById(R.id.featuresView);
		featuresPageIndicator = (CirclePageIndicator) parent.findViewById(R.id.featuresPageIndicator);
		leftPanelSettingsIcon = (ImageView) parent.findViewById(R.id.leftPanelSettingsIconInFragment);
		leftPanelSettingsIcon2 = (ImageView) parent.findViewById(R.id.leftPanelSettingsIconInFragment2);
		dragView2 = (RelativeLayout) parent.findViewById(R.id.drag_view2);
		dragView = (RelativeLayout) parent.findViewById(R.id.drag_view);
		settingsPanelContainer = (FrameLayout) parent.findViewById(R.id.settings_panel_fragment_container);
		slidingLayout = (SlidingUpPanelLayout) parent.findViewById(R.id.sliding_layout);
		settingsPanelBackground =  parent.findViewById(R.id.settings_panel_whitebackground);		
		noInternet = (RelativeLayout) parent.findViewById(R.id.home_no_internet);
		
		// This panel is the only looked-up view dereferenced here; if the layout lacks it, the
		// constructor throws NullPointerException, while other missing views simply stay null. The
		// background resource is the id returned by getContentLayoutId.
		mandatoryCenterPanel.setBackgroundResource(parent.getContentLayoutId());
		// Looked up after the background is set, so the constructor fails before reaching these
		// lookups if mandatoryCenterPanel is missing.
		profile = (ViewGroup) parent.findViewById(R.id.profile);
		profileImage = (PhoenixImageView) parent.findViewById(R.id.profile_image);
		profileName = (TextView) parent.findViewById(R.id.profile_name);
		profileDesc = (TextView) parent.findViewById(R.id.profile_desc);
		nonProfileImage = parent.findViewById(R.id.non_profile_image);
		shellImage =  (ImageView) parent.findViewById(R.id.shell_image);
	}

}
