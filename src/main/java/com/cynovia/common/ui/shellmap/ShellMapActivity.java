/*
 * Runs a map screen of stations, leaving concrete subclasses to move the camera, build the filter
 * and detail fragments, and react to filter and station focus. onCreateBase builds the presenter,
 * search bar controller, bottom panel controller and map facade. After that, the other methods
 * route user actions, location updates and network changes between them. Location tracking runs
 * only after fine-location permission is granted, through a continuous supplier and a one-time
 * supplier that share the map's listener holder and taskHolder. Shared flags such as mapReady,
 * lastSearchLocation and locationPermissionGranted tie together the camera moves, the right-side
 * menu that slides in for filter, favourites or results, and the reconnect logic.
 */
package com.cynovia.common.ui.shellmap;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ralvetor.RalveTorAnalytics;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayoutNew;
import com.cynovia.common.ui.shellmap.fragment.SearchFragment;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.sitibv.zalmevo.china.R;
import com.cynovia.common.ui.common.DialogListener;
import app.ralbenia.RalveTorFlags;
import app.host.RalveTorHost;
import location.ContinuousLocationSupplier;
import location.LocationListenerAdapter;
import location.OneTimeLocationSupplier;
import app.log.Logger;
import app.log.NetworkMonitor;
import ralvetor.ui.StationDetailsController;
import ralvetor.ui.StationSearchController;
import app.listener.DetailsStationFragment;
import app.listener.FavouritesFragment;
import app.listener.HostedFragment;
import app.listener.LegendDialogFragment;
import app.listener.ResultsFragment;
import app.map.MapLocationListener;
import app.map.SlidingPanelListener;
import app.map.MapFacade;
import app.permissions.PermissionCallback;
import app.ralvetor.presenter.RalveTorPresenter;
import app.screen.MainScreenHolder;

import java.util.List;

public abstract class ShellMapActivity extends BaseActionBarActivity implements RalveTorHost, View.OnClickListener,
	LocationSource, PermissionCallback {
    /**
     * Converts 90 dp to pixels once, when the class is initialised, using the density seen at that
     * moment.
     */
    public static final int ICON_MARGIN = AppDeviceInfo.dpToPx(90.0F);
    protected MapFacade markerManager;
    private RalveTorFlags filterState;
    protected MainScreenHolder mainLayouts;
    private OneTimeLocationSupplier oneTimeLocationSupplier;
    private ContinuousLocationSupplier continuousLocationSupplier;
    /**
     * Wraps the MapLocationListener made in onCreateBase; both location suppliers receive it, and
     * onDestroyBase clears it.
     */
    private ValueHolder<LocationListenerAdapter> taskHolder;
    /**
     * Stays null until the map calls activate; initLocationTracking hands whatever holder is
     * current to the suppliers it builds.
     */
    private ValueHolder<LocationSource.OnLocationChangedListener> locationListenerHolder = null;
    /**
     * Set in restoreMapState to the inverse of the pull-up flag; setFilterButtonsVisible(false)
     * resets it to false.
     */
    private boolean locationServicesDisabled;
    /**
     * Mirrors the search-bar flag in filterState; showSearchBar reveals the alpha layout only
     * while this is true.
     */
    private boolean searchBarShown;
    protected DetailsStationFragment stationDetailFragment;

    /**
     * Stored by setDetailsVisible and reapplied to the bottom bar by restoreMapState after each
     * camera move.
     */
    private boolean detailsVisible;

    protected HostedFragment filterFragment;
    private RalveTorPresenter stationController;


    public enum RalveTorRightMenu {
	FILTER, FAVOURITE, RESULTS
    }

    private StationSearchController searchBar;
    private boolean locationPermissionGranted;
    /**
     * Becomes false when moveToLocation starts a camera move and true again in restoreMapState;
     * setSearchBarVisible does nothing while it is false.
     */
    private boolean mapReady;
    private ResultsFragment resultsFragment;
    private FavouritesFragment favouriteFragment;
    private SearchFragment searchFragment;
    private int menuIndex;
    private float panelOffset;
    private float slideOffset;
    private boolean searchActive;
    private boolean panelCollapsed;
    private boolean allowRefresh = true;
    /**
     * The last target given to moveToLocation; it is replayed when the filter menu closes and when
     * the network comes back.
     */
    private LatLng lastSearchLocation;
    private boolean allowLoadStations = true;
    private StationDetailsController bottomBarController;

    /**
     * Animate sliding the right menu (left frame) in or out.
     */
    private void setRightMenuVisible(final boolean visible) {
	// Runs before the early return, so the search input is disabled while the menu is requested
	// shown and enabled again whenever hiding is requested.
	searchBar.setSearchEnabled(!visible);
	Logger.logInfo("SLFilter", "setRightMenuFragmentVisible " + visible);
	// Only slide if the menu is not already at this state
	if (visible == (mainLayouts.getLeftFrame().getVisibility() == View.VISIBLE)) {
	    return;
	}
	Logger.logInfo("SLFilter", "setRightMenuFragmentVisible 1 " + isFilterOpen());
	// If hiding the filter
	if (!visible && filterFragment != null && filterFragment.isVisible() && isFilterOpen()) {
	    Logger.logInfo("SLFilter", "setRightMenuFragmentVisible 2 " + lastSearchLocation);
	    // Subclass hook called here while an open filter is being hidden; the camera then goes
	    // back to the last searched place, if there is one.
	    onFilterOpened();
	    if (lastSearchLocation != null) {
		moveToLocation(lastSearchLocation);
	    }
	}
	// If the menu is hiding, report the station locator screen to google analytics
	if (!visible) {
	    GAScreen.RalveTor.send();
	}
	// Create the appear/disappear animation and set it
	Animation translateRight = new TranslateAnimation(visible ? mainLayouts.getRalveTor().getWidth() : 0.0F,
		visible ? 0.0F : mainLayouts.getRalveTor().getWidth(), 0.0F, 0.0F);
	// With a map container 400 px wide, showing slides the frame from x=400 to 0 and hiding slides
	// it from 0 to 400, over 300 ms.
	translateRight.setDuration(300L);
	translateRight.setAnimationListener(new Animation.AnimationListener() {
	    @Override
	    public void onAnimationStart(Animation animation) {
		// The frame is made visible at the start so the slide-in can be seen; the visibility check
		// above relies on this.
		if (visible) {
		    mainLayouts.getLeftFrame().setVisibility(View.VISIBLE);
		}
	    }

	    @Override
	    public void onAnimationRepeat(Animation animation) {
	    }

	    @Override
	    public void onAnimationEnd(Animation animation) {
		// The frame is hidden only at the end so the slide-out stays on screen; until then the
		// frame still counts as visible.
		if (!visible) {
		    mainLayouts.getLeftFrame().setVisibility(View.GONE);
		}
	    }
	});
	// Drops any slide still running before the new one starts.
	mainLayouts.getLeftFrame().clearAnimation();
	mainLayouts.getLeftFrame().startAnimation(translateRight);
    }

    /**
     * Called through onCameraAnimated once a camera move ends. If the pull-up flag was off and
     * permission is held, the flag is switched on and the filter buttons are shown, but
     * locationServicesDisabled is left true. The last steps mark the map ready and end the
     * presenter's searching state.
     */
    private void restoreMapState() {
	searchBar.showIdleSearch();
	setBottomBarVisible(detailsVisible);
	searchBarShown = filterState.isRalveTorSearchBar();
	locationServicesDisabled = !filterState.isRalveTorPullUp();
	if (locationServicesDisabled && locationPermissionGranted) {
	    filterState.setRalveTorPullUp(true);
	    setFilterButtonsVisible(true);
	}
	mapReady = true;
	stationController.setSearching(false);
    }

    @Override
    public void hideSearchBar() {
	// Clears the local flag and the persisted flag, then records the one-time message as shown so
	// the bar is not offered again.
	searchBarShown = false;
	filterState.setRalveTorSearchBar(false);
	mainLayouts.getAlphaLayout().setVisibility(View.GONE);
	OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.RalveTorSearchBar);
    }

    @Override
    protected int getLayoutResId() {
	return R.layout.activity_station_locator;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
	// The order matters here: onPermissionGranted uses markerManager, searchBar and
	// stationController, so all of them must exist first. Request code 1 starts tracking without
	// asking for a single position update. Without permission, the toast appears only while the
	// activity is running.
	super.onCreateBase(savedInstanceState);
	locationPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	mainLayouts = new MainScreenHolder(this);
	stationController = new RalveTorPresenter(this);
	searchBar = new StationSearchController(this);
	bottomBarController = new StationDetailsController(this);
	MapLocationListener listener = new MapLocationListener(this);
	taskHolder = new ValueHolder<LocationListenerAdapter>(listener);
	filterState = new RalveTorFlags();
	markerManager = new MapFacade(this);
	stationController.initialize(filterState);
	if (locationPermissionGranted) {
	    onPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, 1);
	} else if (isStateRunning()) {
	    Toast.makeText(this, T.dashboardCards.alertCardRalveTorNoLocationServices, Toast.LENGTH_LONG)
		    .show();
	}
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
	// Each call wraps the map's listener in a fresh holder; only suppliers built afterwards in
	// initLocationTracking are given this holder.
	locationListenerHolder = new ValueHolder<LocationSource.OnLocationChangedListener>(listener);
    }

    @Override
    public void deactivate() {
	if (locationListenerHolder != null) {
	    // Empties the holder instead of nulling the field, so later null checks still pass.
	    locationListenerHolder.clear();
	}
    }

    @Override
    protected void onDestroyBase() {
	// Each field is checked for null, because each is assigned only in onCreateBase; the
	// superclass is torn down last.
	if (taskHolder != null) {
	    taskHolder.clear();
	}
	if (locationListenerHolder != null) {
	    locationListenerHolder.clear();
	}
	if (markerManager != null) {
	    markerManager.release();
	}
	super.onDestroyBase();
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
	// The panel opens only when asked to and the presenter's user-location flag is on; every other
	// case closes it.
	if (visible && hasLocationServices()) {
	    bottomBarController.togglePanel(true, this);
	} else {
	    bottomBarController.togglePanel(false, this);
	}
    }

    @Override
    public void showStationDetail(Station station) {
	// The station goes into the detail fragment first, then the bottom bar is refreshed, the
	// fragment's showStation is given null, and the subclass opens the detail view.
	updateDetailStation(station);
	bottomBarController.updateStationInfo();
	stationDetailFragment.showStation(null);
	openStationDetail(station);
    }

    @Override
    public void selectStation(Station station) {
	// The station must not be null, since equals is called on it. Picking the already selected
	// station skips reselection, but the menu is still hidden.
	if (!station.equals(stationController.getSelectedStation())) {
	    // The current station becomes the nearest one before the new selection replaces it, so the
	    // map facade can mark both.
	    stationController.setNearestStation(stationController.getCurrentStation());
	    stationController.selectStation(station);
	    markerManager.selectStation(station, stationController.getNearestStation());
	}
	setRightMenuVisible(false);
    }

    public void reselectStation(Station station) {
	// Does the same as selectStation, but without the equality check and without hiding the right
	// menu.
	stationController.setNearestStation(stationController.getCurrentStation());
	stationController.selectStation(station);
	markerManager.selectStation(station, stationController.getNearestStation());
    }

    @Override
    public void onBackPressed() {
	// backPressEnabled comes from the superclass; while it is false, back presses are ignored.
	if (!backPressEnabled) {
	    return;
	}
	// Only the first matching case runs: an expanded panel collapses, then an open menu hides,
	// then a search bar pinned at y=0 has its text cleared, and only then does the activity go
	// back.
	if (mainLayouts.getSlidingPanel().isExpanded()) {
	    mainLayouts.getSlidingPanel().collapsePane();
	} else if (mainLayouts.getLeftFrame().getVisibility() == View.VISIBLE) {
	    setRightMenuVisible(false);
	} else if (searchBar.getSearchLayout().getY() == 0.0F) {
	    searchBar.setSearchText("");
	} else {
	    super.onBackPressed();
	}
    }

    @Override
    public void onClick(View view) {
	int id = view.getId();
	// The search bar controller sees each click first; the ids below are checked only when it
	// reports the click as unhandled. Unknown ids do nothing.
	if (!this.searchBar.handleButtonClick(id)) {
	    if (id == R.id.alpha_layout) {
		this.stationController.showProgress();
	    } else if (id == R.id.backButton) {
		this.stationController.refreshView();
	    } else if (id == R.id.userLocationButton) {
		this.stationController.reset();
	    } else if (id == R.id.first_time_search) {
		this.stationController.hideProgress();
	    } else if (id == R.id.secondaryButton) {
		this.stationController.showListView();
	    } else if (id == R.id.showStationsinAreaButton) {
		this.stationController.retryLoad();
	    } else if (id == R.id.removeSearchInputButton) {
		this.stationController.clearMarkers();
	    } else if (id == R.id.stationsLegend) {
		this.stationController.showMap();
	    }
	}
    }

    public void onLocationChanged(Location location) {
	// Forwards each fix to the map facade so the user's marker moves.
	markerManager.updateMyLocation(location);
    }

    @Override
    public void setDetailsVisible(boolean visible) {
	this.detailsVisible = visible;
    }

    @Override
    public void onStationDetailSelected(Station station) {
	// searchFragment is set only in initMapViews, so this depends on that having run.
	searchFragment.showStation(station);
    }

    @Override
    protected void onPauseBase() {
	super.onPauseBase();
	// Both suppliers are null until permission is granted, hence the checks.
	if (continuousLocationSupplier != null) {
	    continuousLocationSupplier.stop2();
	}
	if (oneTimeLocationSupplier != null) {
	    oneTimeLocationSupplier.stop();
	}
    }

    @Override
    protected void onResumeBase() {
	// Restarts continuous tracking that onPauseBase stopped. A search input that kept focus marks
	// the search as active and then loses focus.
	super.onResumeBase();
	NetworkMonitor.register(this);
	if (continuousLocationSupplier != null) {
	    continuousLocationSupplier.start();
	}
	if (searchBar.getSearchInput().hasFocus()) {
	    setSearchActive(true);
	    searchBar.getSearchInput().clearFocus();
	}
	// Permission may have been granted in system settings while paused. Code 2 also centres on the
	// first result and asks for one position update.
	if (!locationPermissionGranted) {
	    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
		onPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, 2);
	    }
	}
    }

    public void showRightMenu(RalveTorRightMenu selectedMenu) {
	// Fragments are cached by getRightMenuFragment, so reopening a menu reuses the same instance.
	// Any exception is printed and stops the method before the menu slides in.
	try {
	    Fragment fragmentMenu = getRightMenuFragment(selectedMenu);
	    if (fragmentMenu == null) {
		return;
	    }
	    FragmentTransaction transaction = getFragmentManager().beginTransaction();
	    transaction.replace(R.id.left_frame_container, fragmentMenu);
	    transaction.commit();
	    RalveTorAnalytics.trackRightMenu(selectedMenu);
	    setRightMenuVisible(true);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Called by onStationSearchResult with showCompanyLogo set to true.
     */
    protected abstract void onStationFocused(Station station, LatLng latLng, boolean showCompanyLogo);

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
	// Only fine location is handled; any other permission is ignored.
	if (!permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
	    return;
	}
	locationPermissionGranted = true;
	markerManager.enableMyLocation(true);
	initLocationTracking();
	searchBar.setFavoriteMode(true);
	// Request code 2 also asks for a single update of the current position
	if (requestCode == 2) {
	    stationController.setCenterOnFirst(true);
	    stationController.setLocationEnabled(true);
	    oneTimeLocationSupplier.requestSingleUpdate(null);
	}
    }

    @Override
    public String getRationaleMessage(String permission, int requestCode) {
	// Only fine location with request code 2 gets the position-specific text; all other requests
	// get the default.
	if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && requestCode == 2) {
	    return T.permissionsDetails.ralveTorCurrentPositionLocation;
	}
	return T.permissionsDetails.defaultText;
    }

    @Override
    public String getNeverAskAgainMessage(String permission, int requestCode) {
	if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && requestCode == 2) {
	    return T.permissionsDetails.ralveTorCurrentPositionLocationNeverAskAgain;
	}
	return T.permissionsDetails.defaultTextNeverAskAgain;
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode) {
	Logger.logInfo("ShellMapActivity", "Location permissions denied, do nothing");
    }

    @Override
    public void showPermissionToast(String message) {
	Toast.makeText(ShellMapActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Despite the name, this toggles the show-stations button: true hides it and false shows it,
     * but only once the map is ready and location is enabled.
     */
    public void setSearchBarVisible(boolean hidden) {
	if (mapReady && hasLocationServices()) {
	    mainLayouts.getShowStationsButton().setVisibility(hidden ? View.GONE : View.VISIBLE);
	}
    }

    @Override
    public void showHelpDialog() {
	LegendDialogFragment d = new LegendDialogFragment();
	// The legend dialog's action is given a listener that does nothing.
	d.setListener(new DialogListener() {
	    @Override
	    public void onAction() {
	    }
	});
	d.show(getFragmentManager(), "dialog");
    }

    public void initLocationTracking() {
	// Stops the earlier continuous supplier first so two of them never run at once.
	if (continuousLocationSupplier != null) {
	    continuousLocationSupplier.stop2();
	}
	// Both suppliers are rebuilt with the current listener holder and taskHolder; the 100.0F
	// argument is passed to the continuous supplier as is.
	oneTimeLocationSupplier = new OneTimeLocationSupplier(this.locationListenerHolder, taskHolder);
	continuousLocationSupplier = new ContinuousLocationSupplier(locationListenerHolder, taskHolder, 100.0F);
	stationController.setLocationEnabled(true);
	continuousLocationSupplier.start();
    }

    @Override
    public void initMapViews(String emptyResultSearchHint) {
	topBar.setBackgroundColor(getResources().getColor(R.color.white));
	searchFragment = (SearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment);
	stationDetailFragment = createStationDetailFragment();
	try {
	    FragmentTransaction transaction = getFragmentManager().beginTransaction();
	    transaction.replace(R.id.station_detail_fragment, stationDetailFragment);
	    transaction.commit();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	searchBar.applyLabels();
	searchBar.setupListeners();
	bottomBarController.getPanelLayout().setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		bottomBarController.navigateToStation();
	    }
	});
	mainLayouts.getSlidingPanel().setDragViewUnderOverride(new MapDragViewOverride());
	mainLayouts.getSecondaryButton().setImageResource(R.drawable.filter_icon);
	mainLayouts.getSecondaryButton().setVisibility(View.VISIBLE);
	mainLayouts.getSlidingPanel().setOverlayed(true);
	mainLayouts.getSlidingPanel().setPanelSlideListener(new SlidingPanelListener(this));
	mainLayouts.getShowStationsButton().setText(T.ralveTorInteraction.textShowStationArea);
	mainLayouts.getInstructionText().setText(T.ralveTorInteraction.textStationPullUp);
	mainLayouts.getNoInternetText().setText(T.generalAlerts.alertNoInternet);
	// Bar positions depend on view heights, which are known only after layout, so the update waits
	// for the next layout pass.
	ViewUtils.onNextLayout(mainLayouts.getRalveTor(), new BarPositionUpdater());
	if (locationPermissionGranted) {
	    markerManager.centerOnMyLocation();
	}
    }

    @Override
    public void showToast(String toast) {
	Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isRunning() {
	return isStateRunning();
    }

    @Override
    public void onLocationRefresh() {
	// Without permission there are no suppliers to restart, so nothing happens.
	if (locationPermissionGranted) {
	    initLocationTracking();
	    searchBar.setFavoriteMode(true);
	}
    }

    @Override
    public void onDisconnected() {
	stationController.setPendingSearch(false);
	stationController.setUserLocationEnabled(false);
	if (mainLayouts.getSlidingPanel().isExpanded()) {
	    mainLayouts.getSlidingPanel().collapsePane();
	    panelCollapsed = true;
	} else {
	    setBottomBarVisible(false);
	}
	mainLayouts.getNoInternetText().setVisibility(View.VISIBLE);
	mainLayouts.getStationDetailFragment().setVisibility(View.GONE);
	searchFragment.updateEmptyState();
	if (favouriteFragment != null) {
	    favouriteFragment.refreshContent();
	}
	if (resultsFragment != null) {
	    resultsFragment.updateConnectionState();
	}
	if (filterFragment != null) {
	    filterFragment.onActionClicked();
	}
    }

    @Override
    public void onConnected() {
	// The refresh runs only while the pending-search flag is false, as onDisconnected leaves it,
	// so repeated calls without a disconnect just reset the views. A remembered search location is
	// revisited; otherwise tracking restarts if permission is held.
	if (!stationController.isPendingSearch()) {
	    stationController.setPendingSearch(true);
	    stationController.setUserLocationEnabled(true);
	    if (lastSearchLocation == null) {
		if (this.locationPermissionGranted) {
		    initLocationTracking();
		}
	    } else {
		moveToLocation(lastSearchLocation);
	    }
	    searchFragment.updateEmptyState();
	    if (favouriteFragment != null) {
		favouriteFragment.refreshContent();
	    }
	    if (resultsFragment != null) {
		resultsFragment.updateConnectionState();
	    }
	    if (filterFragment != null) {
		filterFragment.onActionClicked();
	    }
	}
	mainLayouts.getNoInternetText().setVisibility(View.GONE);
	mainLayouts.getStationDetailFragment().setVisibility(View.VISIBLE);
    }

    /**
     * Closes the period opened by moveToLocation, in which mapReady is false.
     */
    public void onCameraAnimated() {
	restoreMapState();
    }

    public void loadStations() {
	stationController.startSearch();
    }

    @Override
    public void hideRightMenu() {
	setRightMenuVisible(false);
    }

    @Override
    public void onMapCenterRequested() {
	stationController.setCenterOnFirst(false);
	moveToLocation(markerManager.getCenter());
    }

    @Override
    public void onStationSearchResult(Station station) {
	// Flags the station as saved before the subclass focuses the map on its coordinates with the
	// company logo shown.
	stationController.setSavedStation(true);
	LatLng latLng = new LatLng(station.getLatitude(), station.getLongitude());
	onStationFocused(station, latLng, true);
	setRightMenuVisible(false);
    }

    @Override
    public void hideKeyboard() {
	// Does nothing when there is no search input; flags 0 hides the keyboard without extra
	// conditions.
	View view = searchBar.getSearchInput();
	if (view != null) {
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
    }

    @Override
    public List<Station> getStations() {
	return stationController.getStations();
    }

    @Override
    public void onStationsLoaded(LatLng latLng, List<Station> stations, boolean centerOnFirst,
	    Station nearestWithFuelItem, boolean showCompanyLogo) {
	markerManager.showStations(latLng, stations, centerOnFirst, nearestWithFuelItem, showCompanyLogo);
    }

    @Override
    public void hideFilterButtons() {
	setFilterButtonsVisible(false);
    }

    @Override
    public void showSearchBar() {
	// The alpha layout appears only while searchBarShown is true, so after hideSearchBar it stays
	// hidden.
	if (searchBarShown) {
	    mainLayouts.getAlphaLayout().setVisibility(View.VISIBLE);
	}
    }

    @Override
    public void onRefreshStations() {
	searchBar.showActiveSearch();
    }

    @Override
    public void onMapSearchSubmit(LatLng latLng, String query) {
	stationController.setCenterOnFirst(false);
	moveToLocation(latLng);
	searchBar.setFavoriteMode(false);
	searchBar.setSearchText(query);
    }

    @Override
    public void updateStationList(List<Station> stations) {
	if (resultsFragment != null) {
	    resultsFragment.showResults(stations);
	}
    }

    @Override
    public void onRefreshMap() {
	if (favouriteFragment != null) {
	    favouriteFragment.refreshContent();
	}
	if (resultsFragment != null) {
	    resultsFragment.reloadResults();
	}
	markerManager.refreshStationIcon(stationController.getSelectedStation());
    }

    @Override
    public void onFilterClicked() {
	showRightMenu(RalveTorRightMenu.FILTER);
    }

    @Override
    public void onStationSelected(Station station) {
	if (station != null) {
	    if (!station.equals(stationController.getSelectedStation())) {
		stationController.selectStation(station);
		markerManager.selectStation(station, stationController.getNearestStation());
	    } else {
		markerManager.focusStation(station);
	    }
	}
	searchBar.setSearchText("");
    }

    @Override
    public void onStationNotFound() {
	if (hasLocationServices()) {
	    if (locationPermissionGranted) {
		stationController.setCenterOnFirst(true);
		stationController.setLocationEnabled(true);
		oneTimeLocationSupplier.requestSingleUpdate(null);
		searchBar.setFavoriteMode(true);
	    } else {
		requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 2, this);
	    }
	}
    }

    /**
     * Hides the show-stations button and marks the map not ready until onCameraAnimated runs; the
     * subclass moves the camera without animation.
     */
    public void moveToLocation(LatLng position) {
	mapReady = false;
	mainLayouts.getShowStationsButton().setVisibility(View.GONE);
	lastSearchLocation = position;
	onMoveToLocation(position, Boolean.FALSE);
    }

    /**
     * Same as moveToLocation, but asks the subclass to animate the camera.
     */
    public void moveToLocationAnimated(LatLng position) {
	mapReady = false;
	mainLayouts.getShowStationsButton().setVisibility(View.GONE);
	lastSearchLocation = position;
	onMoveToLocation(position, Boolean.TRUE);
    }

    protected abstract void onMoveToLocation(LatLng position, Boolean animated);

    @Override
    public void setFilterButtonsVisible(boolean visible) {
	mainLayouts.getBars().setVisibility(visible ? View.VISIBLE : View.GONE);
	mainLayouts.getStationDetailsButton().setVisibility(!visible ? View.GONE : View.VISIBLE);
	if (!visible) {
	    locationServicesDisabled = visible;
	}
    }

    /**
     * Each menu fragment is created on first use and cached; the filter comes from the subclass.
     * All three constants return a fragment, and a null argument throws at the switch.
     */
    public Fragment getRightMenuFragment(RalveTorRightMenu selectedMenu) {
	switch (selectedMenu) {
	case FILTER:
	    if (filterFragment == null) {
		filterFragment = createFilterFragment();
	    }
	    return filterFragment;
	case FAVOURITE:
	    if (favouriteFragment == null) {
		favouriteFragment = new FavouritesFragment();
	    }
	    return favouriteFragment;
	case RESULTS:
	    if (resultsFragment == null) {
		resultsFragment = new ResultsFragment();
	    }
	    return resultsFragment;
	}
	return null;
    }

    /**
     * Treats a touch over the bottom bar's panel layout as a touch on the drag view, so the
     * sliding panel can be dragged from there.
     */
    private class MapDragViewOverride implements SlidingUpPanelLayoutNew.DragViewUnderOverride {

	@Override
	public boolean isOverrideDragView(int x, int y) {
	    return mainLayouts.getSlidingPanel().isViewUnder(bottomBarController.getPanelLayout(), x, y);
	}
    }

    /**
     * Places the search layout just under the top bar and the search container under the map
     * container. With a 56 px top bar, the search layout ends up at y=56.
     */
    private class BarPositionUpdater implements Runnable {
	@Override
	public void run() {
	    searchBar.getSearchLayout().setY(mainLayouts.getTopBar().getHeight());
	    searchBar.getSearchContainer().setY(mainLayouts.getRalveTor().getHeight());
	}
    }

    @Override
    public boolean hasLocationServices() {
	return stationController.isUserLocationEnabled();
    }

    /**
     * Update the margin of the icons so they don't appear over the sliding
     * panel, only if the panel is visible.
     */
    private void updateIconsMargin(boolean visible) {
	View icons = findViewById(R.id.icons);
	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icons.getLayoutParams();
	int bottom;
	if (visible) {
	    if (mainLayouts.getOverlayView() != null) {
		bottom = mainLayouts.getSlidingPanel().getPanelHeight() + 20
			+ mainLayouts.getOverlayView().getHeight();
	    } else {
		bottom = mainLayouts.getSlidingPanel().getPanelHeight() + 20;
	    }
	} else {
	    bottom = getResources().getDimensionPixelSize(R.dimen.station_locator_icons_margin_bottom);
	}
	params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom);
	icons.setLayoutParams(params);
    }

    public float getSlideOffset() {
	return slideOffset;
    }

    public RelativeLayout getMapContainer() {
	return mainLayouts.getRalveTor();
    }

    public RelativeLayout getMapOverlay() {
	return mainLayouts.getTopBar();
    }

    @Override
    public void onPanelVisibilityChanged(boolean visible) {
	updateIconsMargin(visible);
    }

    public MainScreenHolder getLayouts() {
	return mainLayouts;
    }

    public float getPanelOffset() {
	return panelOffset;
    }

    /**
     * Called from setRightMenuVisible when a visible, open filter is being hidden.
     */
    protected abstract void onFilterOpened();

    /**
     * Called at most once per activity, on the first FILTER request; the result is cached.
     */
    protected abstract HostedFragment createFilterFragment();

    /**
     * Called each time initMapViews runs.
     */
    protected abstract DetailsStationFragment createStationDetailFragment();

    public boolean isAllowLoadStations() {
	return allowLoadStations;
    }

    public boolean isSearchActive() {
	return searchActive;
    }

    /**
     * Returns the same holder as getLayouts.
     */
    public MainScreenHolder getLayoutsHolder() {
	return mainLayouts;
    }

    public boolean isPanelCollapsed() {
	return panelCollapsed;
    }

    public boolean isLocationPermissionGranted() {
	return locationPermissionGranted;
    }

    public boolean isAllowRefresh() {
	return allowRefresh;
    }

    public void setAllowLoadStations(boolean allowLoadStations) {
	this.allowLoadStations = allowLoadStations;
    }

    public void setSearchActive(boolean searchActive) {
	this.searchActive = searchActive;
    }

    public void setMenuIndex(int menuIndex) {
	this.menuIndex = menuIndex;
    }

    public void setPanelCollapsed(boolean panelCollapsed) {
	this.panelCollapsed = panelCollapsed;
    }

    public void setSlideOffset(float slideOffset) {
	this.slideOffset = slideOffset;
    }

    public void setAllowRefresh(boolean allowRefresh) {
	this.allowRefresh = allowRefresh;
    }

    public void setPanelOffset(float panelOffset) {
	this.panelOffset = panelOffset;
    }

    /**
     * Checked only when the right menu is about to hide, to decide whether onFilterOpened runs.
     */
    protected abstract boolean isFilterOpen();

    /**
     * Last step of showStationDetail, after the detail fragment and bottom bar have been updated.
     */
    protected abstract void openStationDetail(Station station);

    public abstract int getMapPanelHeight();

    /**
     * Acts on the secondary button, which initMapViews gives the filter icon.
     */
    public void setLocateButtonEnabled(boolean enabled) {
	mainLayouts.getSecondaryButton().setEnabled(enabled);
    }

    public int getMenuIndex() {
	return menuIndex;
    }

    public void updateDetailStation(Station station) {
	// Needs stationDetailFragment, which exists only after initMapViews.
	stationDetailFragment.setStation(station);
    }

    /**
     * Returns the bars layout that setFilterButtonsVisible shows and hides.
     */
    public LinearLayout getOverlayLayout() {
	return mainLayouts.getBars();
    }

    public StationDetailsController getBottomBar() {
	return bottomBarController;
    }

    public SearchFragment getSearchFragment() {
	return searchFragment;
    }

    public RalveTorPresenter getStationController() {
	return stationController;
    }
}
