/*
 * Looks up the home screen's views once and holds them for the controllers, which reach them
 * through getters. The constructor does every lookup with findViewById, so it has to run after the
 * activity's layout is inflated. An id missing from that layout leaves its field null, and a view
 * whose class differs from its cast throws ClassCastException. Apart from the lookups, the
 * constructor changes one thing, the background of the mandatory center panel. The getters only
 * return the stored references and never look anything up again.
 */
package app.home;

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
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeViews {
    private FrameLayout mainContainer;
    /**
     * This is bound to R.id.leftContainer and returned by getLeftContainer. It is a different
     * panel from slidingLayout.
     */
    private SlidingUpPanelLayout slidingPanel;
    private RelativeLayout menuPanel;
    private RelativeLayout settingsSlidingPanel;
    private RelativeLayout leftPanelTop;
    /**
     * HomeMenuController sets this list's adapter and its click and long-click listeners.
     */
    private ListView leftPanelMenu;
    private MGTextView longPressHint;
    /**
     * HomeMenuController passes this panel to its menu adapter as the only entry in the disabled
     * views list.
     */
    private RelativeLayout mandatoryCenterPanel;
    private RelativeLayout centerPanelTop;
    private ImageView menuButton;
    private RelativeLayout menuButtonContainer;
    private View dashboardTouchOverlay;
    private View marginView;
    private RelativeLayout dashboardQuickLayout;
    private MGTextView dashboardQuickBadge;
    private MGTextView dashboardQuickText;
    /**
     * This is bound to R.id.featuresView, and HomeMenuController sets the card pager adapter on
     * it.
     */
    private BounceBackViewPager featuresPager;
    /**
     * The controller binds this indicator to featuresPager and registers page listeners on the
     * indicator itself.
     */
    private CirclePageIndicator featuresIndicator;
    private ImageView leftPanelSettingsIcon;
    /**
     * This is the second settings icon, bound to leftPanelSettingsIconInFragment2.
     */
    private ImageView leftPanelSettingsIcon2;
    private RelativeLayout dragView2;
    private RelativeLayout dragView;
    private FrameLayout settingsPanelContainer;
    /**
     * This second sliding layout comes from R.id.sliding_layout, not from leftContainer.
     */
    private SlidingUpPanelLayout slidingLayout;
    private View settingsWhiteBackground;
    private RelativeLayout noInternetPanel;
    private ViewGroup profileContainer;
    private PhoenixImageView profileImage;
    private ImageView shellImage;
    private TextView profileName;
    private TextView profileDesc;
    private MGTextView appVersionText;
    private View nonProfileImage;
    /**
     * Holds the view found under R.id.banner, and getContentView returns it.
     */
    private View contentView;

    /**
     * Every field is set here, and nothing assigns them again later.
     */
    public HomeViews(HomeActivity activity) {

        // Each cast fixes the view class the layout must use for that id.
        mainContainer = (FrameLayout) activity.findViewById(R.id.mainContainer);
        slidingPanel = (SlidingUpPanelLayout) activity.findViewById(R.id.leftContainer);
        menuPanel = (RelativeLayout) activity.findViewById(R.id.menuPanel);
        settingsSlidingPanel = (RelativeLayout) activity.findViewById(R.id.settings_sliding_panel);
        leftPanelMenu = (ListView) activity.findViewById(R.id.leftPanelMenu);
        leftPanelTop = (RelativeLayout) activity.findViewById(R.id.leftPanelTop);
        longPressHint = (MGTextView) activity.findViewById(R.id.menuHintLongPressToReorder);
        mandatoryCenterPanel = (RelativeLayout) activity.findViewById(R.id.mandatoryCenterPanel);
        appVersionText = (MGTextView) activity.findViewById(R.id.appVersionTextView);
        centerPanelTop = (RelativeLayout) activity.findViewById(R.id.centerPanelTop);
        menuButton = (ImageView) activity.findViewById(R.id.menu_button);
        menuButtonContainer = (RelativeLayout) activity.findViewById(R.id.menu_button_container);
        dashboardTouchOverlay = activity.findViewById(R.id.dashboardTouchOverlay);
        marginView = activity.findViewById(R.id.marginView);
        dashboardQuickLayout = (RelativeLayout) activity.findViewById(R.id.dashboard_quick_layout);
        dashboardQuickBadge = (MGTextView) activity.findViewById(R.id.dashboard_quick_badge);
        dashboardQuickText = (MGTextView) activity.findViewById(R.id.dashboard_quick_text);
        featuresPager = (BounceBackViewPager) activity.findViewById(R.id.featuresView);
        featuresIndicator = (CirclePageIndicator) activity.findViewById(R.id.featuresPageIndicator);
        leftPanelSettingsIcon = (ImageView) activity.findViewById(R.id.leftPanelSettingsIconInFragment);
        leftPanelSettingsIcon2 = (ImageView) activity.findViewById(R.id.leftPanelSettingsIconInFragment2);
        dragView2 = (RelativeLayout) activity.findViewById(R.id.drag_view2);
        dragView = (RelativeLayout) activity.findViewById(R.id.drag_view);
        settingsPanelContainer = (FrameLayout) activity.findViewById(R.id.settings_panel_fragment_container);
        slidingLayout = (SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout);
        settingsWhiteBackground = activity.findViewById(R.id.settings_panel_whitebackground);
        noInternetPanel = (RelativeLayout) activity.findViewById(R.id.home_no_internet);
        // This runs right after the lookups and needs mandatoryCenterPanel to be found. The id
        // returned by getContentLayoutId is applied as a background resource.
        mandatoryCenterPanel.setBackgroundResource(activity.getContentLayoutId());

        profileContainer = (ViewGroup) activity.findViewById(R.id.profile);
        profileImage = (PhoenixImageView) activity.findViewById(R.id.profile_image);
        profileName = (TextView) activity.findViewById(R.id.profile_name);
        profileDesc = (TextView) activity.findViewById(R.id.profile_desc);
        nonProfileImage = activity.findViewById(R.id.non_profile_image);
        shellImage = (ImageView) activity.findViewById(R.id.shell_image);
        // The dashboard banner; HomeCvpCardsPresenter hides it.
        contentView = activity.findViewById(R.id.banner);
    }

    /**
     * This returns the banner view, not the activity's content root.
     */
    public View getContentView() {
        return contentView;
    }

    public FrameLayout getSettingsPanelContainer() {
        return settingsPanelContainer;
    }

    public View getSettingsWhiteBackground() {
        return settingsWhiteBackground;
    }

    public ImageView getShellImage() {
        return shellImage;
    }

    public MGTextView getAppVersionText() {
        return appVersionText;
    }

    /**
     * The same pager instance is returned on every call, so adapter and page changes made by
     * callers are shared.
     */
    public BounceBackViewPager getFeaturesPager() {
        return featuresPager;
    }

    public RelativeLayout getCenterPanelTop() {
        return centerPanelTop;
    }

    public RelativeLayout getMandatoryCenterPanel() {
        return mandatoryCenterPanel;
    }

    public SlidingUpPanelLayout getSlidingLayout() {
        return slidingLayout;
    }

    public View getDashboardTouchOverlay() {
        return dashboardTouchOverlay;
    }

    public RelativeLayout getDragView2() {
        return dragView2;
    }

    public CirclePageIndicator getFeaturesIndicator() {
        return featuresIndicator;
    }

    /**
     * Callers get the live list, so listeners set through it replace those set elsewhere.
     */
    public ListView getLeftPanelMenu() {
        return leftPanelMenu;
    }

    public RelativeLayout getLeftPanelTop() {
        return leftPanelTop;
    }

    public FrameLayout getMainContainer() {
        return mainContainer;
    }

    public ImageView getMenuButton() {
        return menuButton;
    }

    public RelativeLayout getMenuButtonContainer() {
        return menuButtonContainer;
    }

    public MGTextView getLongPressHint() {
        return longPressHint;
    }

    public RelativeLayout getMenuPanel() {
        return menuPanel;
    }

    public RelativeLayout getNoInternetPanel() {
        return noInternetPanel;
    }

    public View getNonProfileImage() {
        return nonProfileImage;
    }

    public ViewGroup getProfileContainer() {
        return profileContainer;
    }

    public TextView getProfileDesc() {
        return profileDesc;
    }

    public PhoenixImageView getProfileImage() {
        return profileImage;
    }

    public TextView getProfileName() {
        return profileName;
    }

    public RelativeLayout getDashboardQuickLayout() {
        return dashboardQuickLayout;
    }

    public ImageView getLeftPanelSettingsIcon() {
        return leftPanelSettingsIcon;
    }

    public ImageView getLeftPanelSettingsIcon2() {
        return leftPanelSettingsIcon2;
    }

    public RelativeLayout getSettingsSlidingPanel() {
        return settingsSlidingPanel;
    }

    /**
     * This returns slidingPanel, the layout bound to R.id.leftContainer.
     */
    public SlidingUpPanelLayout getLeftContainer() {
        return slidingPanel;
    }
}
