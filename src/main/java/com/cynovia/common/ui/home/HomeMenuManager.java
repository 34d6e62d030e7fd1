/*
 * Drives the home screen's side menu and its card pager from one shared list of enabled CVP
 * features. The constructor attaches the menu's click listener. initMenuAndCards must run before
 * any click or back press: it builds both adapters through refreshManager, then creates the
 * animation manager that handleFeatureClick and handleBackPress use. refreshManager can be called
 * again to rebuild both adapters from a fresh feature list, and subclasses supply the card adapter
 * and any extra view setup. A menu click sends an analytics event, moves the pager to that
 * feature's card, updates the menu selection and opens the feature's screen, while swiping the
 * pager updates the menu selection through the page listener.
 */
package com.cynovia.common.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.cynovia.common.AppState;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import app.cards.CardPagerAdapter;
import app.home.pager.MenuAdapter;
import com.cynovia.common.ui.home.animations.MenuAnimationDashboardManager;
import app.card.HomeCardFragment;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringHelper;
import com.cynovia.mgcommon.util.PerformanceLogger;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/** Base Home Menu Manager */
public abstract class HomeMenuManager {

    /**
     * Supplies the views and opens each feature's main screen.
     */
    protected HomeActivity activity;
    public MenuAdapter menuAdapter;
    protected CardPagerAdapter cardAdapter;
    /**
     * Stays null until initMenuAndCards finishes, so a card CVP click or a back press before then
     * throws NullPointerException.
     */
    private MenuAnimationDashboardManager animationManager;
    protected HomeViews views;
    /**
     * Replaced on every refreshManager call; handed to the menu adapter and used to size the
     * pager's offscreen limit.
     */
    protected List<CvpEnum> cvpFeatures;

    /** Whether a CVP screen has been opened since the last resume */
    private boolean cvpOpened = false;

    private CvpEnum currentFeature;

    /**
     * activity.getViews() must already return the looked-up views, because the menu list is
     * dereferenced here to attach the click listener.
     */
    public HomeMenuManager(HomeActivity activity) {
	this.activity = activity;
	this.views = activity.getViews();

	views.leftPanelMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomeMenuManager.this.onItemClicked(parent, view, position, id);
	    }
	});
    }

    public void initMenuAndCards() {
	PerformanceLogger.log("initMenuAndCards");
	// The adapters are built first and the animation manager last; calling refreshManager later
	// leaves that animation manager in place.
	refreshManager();
	animationManager = new MenuAnimationDashboardManager(activity);
    }

    public MenuAnimationDashboardManager getAnimationManager() {
	return animationManager;
    }

    /** Rebuilds menu and cards without recreating the animation manager */
    public void refreshManager() {
	PerformanceLogger.log("refreshManager");
	// Fetched again on each refresh, so a change in enabled CVPs shows up only after
	// refreshManager runs.
	cvpFeatures = CvpEnum.getEnabledCvps();

	List<View> alwaysVisibleViews = new ArrayList<View>();
	alwaysVisibleViews.add(views.mandatoryCenterPanel);

	menuAdapter = new MenuAdapter(activity, cvpFeatures, alwaysVisibleViews) {
	};

	// The long-press drag is registered only when a dashboard order exists; returning true
	// consumes the long press, so the same touch does not also fire the item click.
	if (AppState.dashboardOrder != null) {
	    views.leftPanelMenu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		    // Reads the menuAdapter field at call time, so after a later refresh it acts on the
		    // newest adapter.
		    menuAdapter.setDraggedPosition(position);
		    menuAdapter.setDragging(true);
		    return true;
		}
	    });
	}
	// The list gets the fade-in wrapper rather than menuAdapter itself, and the wrapper is told
	// which list it animates before it is set.
	com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter animAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(menuAdapter);
	animAdapter.setAbsListView(views.leftPanelMenu);
	views.leftPanelMenu.setAdapter(animAdapter);

	cardAdapter = createCardAdapter();

	views.featuresView.setAdapter(cardAdapter);

	// An offscreen limit equal to the feature count keeps every card page alive: with 5 features,
	// up to 5 pages on each side are retained, so no card is destroyed while swiping.
	views.featuresView.setOffscreenPageLimit(cvpFeatures.size());
	views.featuresPageIndicator.setViewPager(views.featuresView);

	// Runs once both adapters and the indicator are wired, and before the page listener is
	// attached.
	setupViews();

	setupPageListener();
    }

    protected void updateBadge(BadgeIcon selectedBadge) {

	menuAdapter.notifyDataSetChanged();
    }

    /**
     * @return whether specified card is the current card
     */
    public boolean isCurrentCard(HomeCardFragment card) {
	// Returns false instead of throwing when called before the first refresh.
	return (cardAdapter != null && cardAdapter.isCurrent(card));
    }

    /**
     * Forces the card of the given feature to refresh.
     */
    public void refreshFeature(CvpEnum feature) {
	cardAdapter.forceRefresh(feature);
    }

    /** @return CardFragment that is current card */
    public HomeCardFragment getCurrentCard() {
	// Maps the pager's current position to its fragment; throws if called before refreshManager
	// has created the card adapter.
	return cardAdapter.getFragment(views.featuresView.getCurrentItem());
    }

    /** Handles a click on a CVP menu item */
    public void handleFeatureClick(CvpEnum cvpFeature) {
	// Get this in GA for each CVP
	switch (cvpFeature) {
	// Only the CVPs listed here send an analytics event; any other feature sends none.
	case RalveTor:
	    GAEvent.MenuRalveTorClickItem.send();
	    break;
	case NewsAndProducts:
	    GAEvent.MenuNewsAndProductsClickItem.send();
	    break;
	case JalreVio:
	    GAEvent.MenuJalreVioClickItem.send();
	    break;
	case Html5BoxA:
	    // The event goes out only when market, local config and container are all present; with
	    // ISO label "DE" and title "Promo", the label is "DE+Promo".
	    if (AppState.market != null && AppState.getLocalConfig() != null && AppState.getLocalConfig().getHtmlContainerA() != null) {
		String label = StringHelper.format("%s+%s", AppState.market.getISODisplayLabel(), AppState.getLocalConfig().getHtmlContainerA().getTitle());
		GAEvent.MenuHtml5ContainerClickItem.send(label);
	    }
	    break;
	case Html5BoxB:
	    if (AppState.market != null && AppState.getLocalConfig() != null && AppState.getLocalConfig().getHtmlContainerB() != null) {
		String label = StringHelper.format("%s+%s", AppState.market.getISODisplayLabel(), AppState.getLocalConfig().getHtmlContainerB().getTitle());
		GAEvent.MenuHtml5ContainerClickItem.send(label);
	    }
	    break;
	}

	// Only card CVPs close the menu, and they close it after a delay.
	if (cvpFeature.isCardCvp()) {
	    animationManager.closeMenuDelayed();
	}
	// Settings does not move the pager but still opens its screen below.
	if (!cvpFeature.equals(CvpEnum.Settings)) {
	    showFeature(cvpFeature);
	}
	openFeatureScreen(cvpFeature);
    }

    public void showFeature(CvpEnum cvpFeature) {
	// An index of -1 means the feature has no card; the pager, menu selection and currentFeature
	// are then left unchanged.
	final int index = cardAdapter.indexOfFeature(cvpFeature);
	if (index != -1) {
	    views.featuresView.setCurrentItem(index);

	    // Set menu selection to current page
	    menuAdapter.setSelectedPosition(index);
	    currentFeature = cvpFeature;
	}

    }

    public void openFeatureScreen(CvpEnum cvpFeature) {
	activity.openMainScreen(cvpFeature);
	// Settings opens with the default transition and not the custom animations.
	if (!cvpFeature.equals(CvpEnum.Settings)) {
	    activity.overridePendingTransition(R.anim.animation_in, R.anim.animation_leave);
	}
	// Stays true until a caller resets it with setCvpOpened.
	cvpOpened = true;
    }

    public boolean handleBackPress() {
	return animationManager.handleBackPress();
    }

    /** Keeps the menu selection in sync with the visible card */
    private void setupPageListener() {
	// The indicator was given the pager in refreshManager and passes the pager's page changes on
	// to this listener.
	views.featuresPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

	    @Override
	    public void onPageSelected(int position) {
		// when changing by swipe
		menuAdapter.setSelectedPosition(position);
		menuAdapter.notifyDataSetChanged();
		// tell the adapter which card is selected
		if (cardAdapter != null) {
		    // The card adapter maps the page position back to a feature; the null check covers
		    // pages selected before the adapter exists.
		    cardAdapter.selectFeature(cardAdapter.getFeature(position));
		}
	    }

	    @Override
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    }

	    @Override
	    public void onPageScrollStateChanged(int arg0) {

	    }
	});

    }

    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
	// when changing by selecting
	CvpEnum selected = menuAdapter.getItem(position);
	handleFeatureClick(selected);
    }

    public CardPagerAdapter getCardAdapter() {
	return cardAdapter;
    }

    public boolean isCvpOpened() {
	return cvpOpened;
    }

    public void setCvpOpened(boolean aCvpOpened) {
	this.cvpOpened = aCvpOpened;
    }

    public List<CvpEnum> getCvpFeatures() {
	return cvpFeatures;
    }

    /**
     * Called on every refreshManager run, so each refresh yields a new card adapter instance.
     */
    protected abstract CardPagerAdapter createCardAdapter();

    /**
     * Runs after menuAdapter and cardAdapter are set, so implementations can use both.
     */
    protected abstract void setupViews();
}
