/*
 * Drives the home screen's side menu and its pager of cards and keeps the two in step.
 * refreshManager builds a menu list adapter from the enabled cvps and a pager adapter from the
 * subclass's createAdapter, then binds the pager to its indicator. Menu taps go through
 * onMenuItemClick to handleMenuSelection, which sends an analytics event, moves the pager and menu
 * highlight, and opens the screen. Pager swipes flow back the other way and update the menu
 * highlight. initMenuAndCards has to run before menu clicks and before isAnimationRunning, because
 * it builds the menu adapter and the animation manager they use.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.animations.MenuAnimationDashboardManager;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ListAdapterBase;
import app.card.HomeCardFragment;
import app.home.pager.CvpPagerAdapter;
import app.home.pager.MenuAdapter;
import app.list.impl.EmptyViewHolderAdapter;
import app.log.TraceLogger;
import app.session.AppSession;

@Instrumented
public abstract class HomeMenuController {

    private MenuAnimationDashboardManager animationManager;
    private MenuAdapter cardAdapter;
    protected CvpPagerAdapter adapter;
    protected List<CvpEnum> cvpList;
    protected HomeActivity activity;
    protected HomeViews views;
    private boolean menuShown = false;

    private CvpEnum currentCvp;

    public HomeMenuController (HomeActivity activity) {
        this.activity = activity;
        this.views = activity.getViews();

        // Clicks read cardAdapter, so they depend on refreshManager having run.
        views.getLeftPanelMenu().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuItemClick(parent, view, position, id);
            }
        });


    }

    public void initMenuAndCards() {

        TraceLogger.logSilently("initMenuAndCards");
        // The menu and pager are built first, and the animation manager is created only
        // afterwards.
        refreshManager();
        animationManager = new MenuAnimationDashboardManager(activity);

    }

    protected void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        CvpEnum itemCvp = cardAdapter.getItem(position);
        handleMenuSelection(itemCvp);
    }

    /***
     * bring specified cvp to front -> show card container, select menu
     *
     * @param cvp selected cvp
     */
    public void handleMenuSelection(CvpEnum cvp) {

        // Only these five cvps send an analytics event; any other cvp skips straight to the steps
        // below.
        switch (cvp) {
            case JalreVio:
                GAEvent.MenuJalreVioClickItem.send();
                break;
            case NewsAndProducts:
                GAEvent.MenuNewsAndProductsClickItem.send();
                break;
            case RalveTor:
                GAEvent.MenuRalveTorClickItem.send();
                break;
            case Html5BoxA:
                // The event is sent only when market, local config and container are all present,
                // so a missing one silently drops the event.
                if (AppSession.getMarket() != null && AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getHtmlContainerA() != null) {
                    // The title joins the market label and the container title with a plus, so a
                    // label DE and a title Deals give DE+Deals.
                    String html5Title = StringUtils.format("%s+%s", AppSession.getMarket().getISODisplayLabel(), AppSession.getLocalConfig().getHtmlContainerA().getTitle());
                    GAEvent.MenuHtml5ContainerClickItem.send(html5Title);
                }
                break;
            case Html5BoxB:
                if (AppSession.getMarket() != null && AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getHtmlContainerB() != null) {
                    String html5Title = StringUtils.format("%s+%s", AppSession.getMarket().getISODisplayLabel(), AppSession.getLocalConfig().getHtmlContainerB().getTitle());
                    GAEvent.MenuHtml5ContainerClickItem.send(html5Title);
                }
                break;
        }

        // This uses animationManager, so a card cvp selected before initMenuAndCards would find it
        // unset.
        if (cvp.isCardCvp()) {
            animationManager.closeMenuDelayed();
        }

        // Settings does not move the pager or the menu highlight, but it is still opened below.
        if (!cvp.equals(CvpEnum.Settings)) {
            selectCvp(cvp);
        }

        openCvp(cvp);
    }

    public void openCvp(CvpEnum cvp) {
        activity.openMainScreen(cvp);


        // Settings opens with the default transition, and every other cvp gets the custom in and
        // leave animation.
        if (!cvp.equals(CvpEnum.Settings)) {
            activity.overridePendingTransition(R.anim.animation_in, R.anim.animation_leave);
        }

        menuShown = true;
    }

    /***
     * generate menu based on available cvps
     */
    public void refreshManager() {

        TraceLogger.logSilently("refreshManager");

        // The enabled list is read again on each refresh, so the menu and pager follow the current
        // set of cvps.
        cvpList = CvpEnum.getEnabledCvps();

        List disabledViews = new ArrayList<>();

        disabledViews.add(views.getMandatoryCenterPanel());

        cardAdapter = new MenuAdapter(activity, cvpList, disabledViews) {};

        // Long-press reordering is wired only when a dashboard order exists in the session.
        if (AppSession.getDashboardOrder() != null) {
            views.getLeftPanelMenu().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    cardAdapter.setHighlightedPosition(position);
                    cardAdapter.setSelectable(true);
                    // Returning true consumes the long press, so the row's click handler does not
                    // also fire.
                    return true;
                }
            });
        }


        // The list shows a wrapper, while cardAdapter is kept for item lookup, selection and
        // highlighting.
        ListAdapterBase adapter = new EmptyViewHolderAdapter(cardAdapter);
        adapter.setListView(views.getLeftPanelMenu());

        views.getLeftPanelMenu().setAdapter(adapter);
        // A local variable named adapter shadows the field here, so this is needed to reach the
        // pager adapter.
        this.adapter = createAdapter();

        views.getFeaturesPager().setAdapter(this.adapter);
        // Setting the limit to the cvp count keeps every card page alive; with five cvps, up to
        // five pages on each side stay loaded.
        views.getFeaturesPager().setOffscreenPageLimit(cvpList.size());

        views.getFeaturesIndicator().setViewPager(views.getFeaturesPager());

        setupContent();

        // The listener goes on the indicator because the indicator takes the pager's listener slot
        // and forwards page events.
        registerPageListener();
    }

    /***
     * select the menu item of specified cvp
     *
     * @param cvp cvp of selected menu
     */
    public void selectCvp(CvpEnum cvp) {
        // A cvp that has no card gives -1, and then nothing changes, not even currentCvp.
        int p = adapter.indexOfCard(cvp);
        if (p != -1) {
            views.getFeaturesPager().setCurrentItem(p);
            cardAdapter.setSelectedPosition(p);
            currentCvp = cvp;
        }

    }


    private void registerPageListener() {

        views.getFeaturesIndicator().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe or a setCurrentItem call lands here, and notifyDataSetChanged redraws
                // the menu rows with the new highlight.
                cardAdapter.setSelectedPosition(position);
                cardAdapter.notifyDataSetChanged();
                if (adapter != null) {
                    CvpEnum navigationEntry = adapter.getCardAt(position);
                    adapter.selectCard(navigationEntry);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    abstract protected CvpPagerAdapter createAdapter();

    public void refreshCard(CvpEnum cvp) {
        adapter.forceRefreshCard(cvp);
    }

    public CvpPagerAdapter getAdapter() {
        return adapter;
    }


    public MenuAnimationDashboardManager getAnimationManager() {
        return animationManager;
    }


    public HomeCardFragment getCurrentCard() {
        // The pager's current index is mapped back to its card fragment through the pager adapter.
        return adapter.getItem(this.views.getFeaturesPager().getCurrentItem());
    }


    abstract protected void setupContent();

    public boolean isMenuShown() {
        return menuShown;
    }

    public void setMenuShown(boolean menuShown) {
        this.menuShown = menuShown;
    }

    public boolean isCardActive(HomeCardFragment card) {

        // This returns false before refreshManager has created the pager adapter.
        return adapter != null && adapter.isCurrentFragment(card);

    }

    public boolean isAnimationRunning() {

        // The result comes from the animation manager's handleBackPress, so initMenuAndCards must
        // have run first.
        if (animationManager.handleBackPress()) {
            return true;
        }
        return false;
    }

    /***
     * Refresh sliding menu items when badge data changes
     */
    protected void onBadgeChanged(BadgeIcon badgeIcon) {
        // Badge changes only redraw the menu rows; the pager is left alone.
        cardAdapter.notifyDataSetChanged();
    }
}
