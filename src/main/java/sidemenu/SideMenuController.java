package sidemenu;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import app.home.HomePresenter;
import app.menu.SideMenu;
import auth.loyalty.LoyaltyHelper;
import callback.DatabaseCallback;

/**
 * Drives the pull-up panel of the home screen (sliding_layout). Subclasses say whether the panel
 * is offered and which fragment it shows; the fragment goes into banner_fragment_container.
 */
public abstract class SideMenuController implements SideMenu {

    protected final HomeActivity activity;
    private BaseFragment currentFragment;

    public SideMenuController(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Whether the panel is shown on the home screen.
     */
    protected abstract boolean isAvailable();

    /**
     * Puts the panel's content in place through showFragment.
     */
    protected abstract void loadContent();

    /**
     * Drops a fragment left in the container by the panel this one replaces.
     */
    public void setup() {
        FragmentManager manager = activity.getFragmentManager();
        Fragment old = manager.findFragmentById(R.id.banner_fragment_container);
        if (old != null) {
            manager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
    }

    public View getView() {
        return activity.getViews().getSlidingLayout();
    }

    private SlidingUpPanelLayout getPanel() {
        return activity.getViews().getSlidingLayout();
    }

    /**
     * Shows the panel where it is offered and brings the stored account into home (header, FAQ), as
     * HomePresenter.refreshHome does; home calls this when the login screen returns.
     */
    public void refresh() {
        View view = getView();
        if (view != null) {
            view.setVisibility(isAvailable() ? View.VISIBLE : View.GONE);
        }
        new HomePresenter((ZalmevoHomeActivity) activity).refreshHome();
    }

    public void refreshMenu() {
        refresh();
    }

    public void onResume() {
        refresh();
    }

    public boolean isOpen() {
        return getPanel() != null && getPanel().isExpanded();
    }

    /**
     * Opens the panel, loading its content the first time.
     */
    public void showPanel() {
        refresh();
        if (currentFragment == null) {
            loadContent();
        }
        if (getPanel() != null) {
            getPanel().expandPane();
        }
    }

    public void openLoyaltyPanel() {
        showPanel();
    }

    public void reload() {
        clearSession();
        loadContent();
    }

    /**
     * Removes the shown content; the next showPanel loads it again.
     */
    public void clearSession() {
        if (currentFragment != null) {
            activity.getFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
        }
    }

    /**
     * The member signed out of loyalty: the panel's pages and the menu's points go.
     */
    public void clearLoyaltyItems() {
        clearSession();
        showLoyaltyPoints(null);
    }

    /**
     * The member's session changed: the panel's pages load again and the menu shows the stored points.
     */
    public void refreshLoyaltyItems() {
        reload();
        LoyaltyHelper.requestSession(new DatabaseCallback<LoyaltyUserSession>() {
            @Override
            public void onDatabaseSuccess(LoyaltyUserSession session) {
                showLoyaltyPoints(session == null ? null : session.getTotalPoint());
            }
        });
    }

    private void showLoyaltyPoints(String points) {
        TextView pointsView = (TextView) activity.findViewById(R.id.menu_loyalty_points);
        pointsView.setText(points == null ? "" : StringUtils.format(T.dashboardBottomBar.subtitleTotalPoints, points));
        pointsView.setVisibility(points == null ? View.GONE : View.VISIBLE);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    protected void showFragment(BaseFragment fragment) {
        currentFragment = fragment;
        activity.getFragmentManager().beginTransaction().replace(R.id.banner_fragment_container, fragment).commitAllowingStateLoss();
    }
}
