/*
 * Manages the search bar in two states tracked by isCollapsed. openSearch expands the bar and
 * shows the cursor, while setSearchText (and cancelSearch through it) collapses it, writes the
 * text and hides the cursor. Focus changes, taps routed through handleButtonClick, key presses and
 * text edits all lead into these methods or into the activity's search fragment. Typing triggers
 * searches only after setupListeners has run. isFavoriteMode decides whether the saved-stations
 * button opens favourites or acts as a close button.
 */
package ralvetor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import app.screen.SearchBarViewHolder;

import com.cynovia.common.ui.shellmap.animation.DualViewSlideAnimation;

/**
 * Controller responsible for handling the search functionality within the Shell map interface,
 * managing the user interactions for searching stations.
 */
public class StationSearchController {
    private SearchBarViewHolder searchViews;
    private boolean isCollapsed = true;
    private ShellMapActivity mapActivity;
    private boolean isFavoriteMode = true;

    public StationSearchController(final ShellMapActivity mapActivity) {
        this.mapActivity = mapActivity;
        this.searchViews = new SearchBarViewHolder(mapActivity);

        // Fires both on gaining and on losing focus. hasFocus is not passed on, so
        // onSearchFocusChanged decides from the activity's search state alone.
        this.searchViews.getSearchInput().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                onSearchFocusChanged();
            }
        });
    }



    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.mapActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.searchViews.getSearchInput().getWindowToken(), 0);
    }

    /**
     * Slides the search bar and search frame together, using the map container and overlay heights
     * read at call time; before layout those heights are 0.
     */
    private void animateSearchBar(final boolean toExpand) {

        Animation.AnimationListener listener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // When expanding, the frame is shown and the locate button disabled at the start.
                // When collapsing, the frame and keyboard are hidden and the button re-enabled
                // only at the end, so the frame stays visible while it slides away.
                if (toExpand) {
                    searchViews.getSearchFrameLayout().setVisibility(View.VISIBLE);
                    mapActivity.setLocateButtonEnabled(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!toExpand) {
                    searchViews.getSearchFrameLayout().setVisibility(View.INVISIBLE);
                    hideKeyboard();
                    mapActivity.setLocateButtonEnabled(true);
                }
            }
        };

        DualViewSlideAnimation expandAnimation = new DualViewSlideAnimation(
                this.searchViews.getSearchBar(),
                this.searchViews.getSearchFrameLayout(),
                300,
                this.mapActivity.getMapContainer().getHeight(),
                this.mapActivity.getMapOverlay().getHeight(),
                listener,
                toExpand);

        // Any earlier search bar animation is cleared before the new one is attached.
        this.searchViews.getSearchBar().clearAnimation();
        this.searchViews.getSearchBar().setAnimation(expandAnimation);

    }


    /**
     * Switches the up/down layouts and limiters back to their collapsed pair. Setting the text
     * fires the text watcher, so with location services on, a non-empty text runs a search and an
     * empty one shows all results.
     */
    public void setSearchText(String text) {
        this.searchViews.getSearchDownLayout().setVisibility(View.VISIBLE);
        this.searchViews.getSearchUpLayout().setVisibility(View.GONE);
        this.searchViews.getSearchStationLimiter().setVisibility(View.VISIBLE);
        this.searchViews.getSearchStationLimiter2().setVisibility(View.GONE);
        this.isCollapsed = true;
        this.searchViews.getSearchInput().setText(text);
        this.animateSearchBar(false);
        this.searchViews.getSearchInput().setCursorVisible(false);
        this.mapActivity.showSearchBar();
    }

    public void setFavoriteMode(boolean isFavoriteMode) {
        this.isFavoriteMode = isFavoriteMode;
        if (isFavoriteMode) {
            this.searchViews.getSavedStationsButton().setImageResource(R.drawable.favorite_searchbar_icon);
            // Clearing the text here also fires the text watcher, which resets the result list.
            this.searchViews.getSearchInput().setText("");
        } else {
            this.searchViews.getSavedStationsButton().setImageResource(R.drawable.close_searchbar_icon);
        }
    }

    public void showIdleSearch() {
        this.searchViews.getSearchIcon().setVisibility(View.VISIBLE);
        this.searchViews.getLoadingView().setVisibility(View.INVISIBLE);
    }

    public void applyLabels() {
        this.searchViews.getSearchInput().setHint(T.ralveTorSearch.placeholderSearch);
        this.searchViews.getCancelButton().setText(T.ralveTorSearch.buttonCancel);
    }


    public void setupListeners() {
        this.searchViews.getSearchInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reacts only when location services are available; otherwise edits change the
                // field but do not search.
                if (mapActivity.hasLocationServices()) {
                    if (charSequence.length() == 0) {
                        searchViews.getRemoveSearchInputButton().setVisibility(View.GONE);
                        mapActivity.getSearchFragment().showResults(true);

                    } else {
                        String text = charSequence.toString();
                        // Typing exactly this phrase, in any letter case, switches the app
                        // typeface to Comic Sans and closes the activity instead of searching.
                        if (text.equalsIgnoreCase("I love comic sans")) {
                            PhoenixTypefaceUtils.setComicSansFont(true);
                            mapActivity.finish();
                        } else {
                            // The remove button and results toggle change only on the first
                            // character after an empty field; every later edit just searches
                            // again.
                            if (searchViews.getRemoveSearchInputButton().getVisibility() == View.GONE) {
                                searchViews.getRemoveSearchInputButton().setVisibility(View.VISIBLE);
                                mapActivity.getSearchFragment().showResults(false);
                            }
                            mapActivity.getSearchFragment().performSearch(text);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        this.searchViews.getSearchInput().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled on key release only, and with an empty field the event goes on
                // to default handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (searchViews.getSearchInput().length() > 0) {
                        hideKeyboard();
                        mapActivity.getSearchFragment().selectFirstResult();
                        return true;
                    }
                }
                return false;
            }
        });

        this.searchViews.getSearchInput().setLongClickable(false);
        this.searchViews.getSearchInput().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // swallow the tap when the finger moved, so scrolling does not open the search
        this.searchViews.getSearchInput().setOnTouchListener(new View.OnTouchListener() {
            // Y position of the last ACTION_DOWN, compared when the finger lifts.
            private float startY = 0.0F;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = motionEvent.getY();
                        return false;

                    case MotionEvent.ACTION_UP:
                        float endY = motionEvent.getY();

                        // A vertical move of more than 10 pixels consumes the ACTION_UP, so no
                        // click follows; all other events are passed on.
                        if (Math.abs(startY - endY) > 10.0f) {
                            return true;
                        }
                }

                return false;
            }
        });
    }


    public void cancelSearch() {
        GAEvent.RalveTorSearchRalveTorCancelSearch.send();
        this.setSearchText("");
    }


    /**
     * Returns true when the id belongs to one of the search bar's controls and its action ran;
     * false leaves other ids to the caller.
     */
    public boolean handleButtonClick(int id) {
        if (id == R.id.searchinputField) {
            this.onSearchInputTapped();
            return true;
        }

        if (id == R.id.cancelButton) {
            this.cancelSearch();
            return true;
        }

        if (id == R.id.savedStationsButton) {
            this.onSavedStationsClick();
            return true;
        }

        if (id == R.id.listviewButton) {
            this.showResults();
            return true;
        }

        if (id == R.id.removeSearchInputButton) {
            this.clearSearchField();
            return true;
        }

        return false;
    }


    public void onSavedStationsClick() {
        // In favourite mode the button opens the favourites menu. Otherwise it shows the search
        // bar again, restarts location tracking when permitted and switches back to favourite
        // mode, which also clears the input.
        if (this.isFavoriteMode) {
            this.mapActivity.showRightMenu(ShellMapActivity.RalveTorRightMenu.FAVOURITE);
        } else {
            this.mapActivity.showSearchBar();
            if (this.mapActivity.isLocationPermissionGranted()) {
                this.mapActivity.initLocationTracking();
            }

            this.setFavoriteMode(true);
        }
    }


    public void onSearchFocusChanged() {
        // Focus changes are ignored while station loading is not allowed. If search is already
        // active, the change only clears that flag instead of reopening the bar.
        if (this.mapActivity.isAllowLoadStations()) {
            if (!this.mapActivity.isSearchActive()) {
                this.openSearch();
            } else {
                this.mapActivity.setSearchActive(false);
            }
        }
    }


    public void clearSearchField() {
        GAEvent.RalveTorSearchRalveTorClearSearchField.send();
        this.searchViews.getSearchInput().setText("");
        this.searchViews.getRemoveSearchInputButton().setVisibility(View.GONE);
        this.mapActivity.getSearchFragment().showResults(true);
    }


    public void setSearchEnabled(boolean enabled) {
        this.searchViews.getSearchInput().setEnabled(enabled);
        // The cursor is hidden even when enabling; openSearch shows it again.
        this.searchViews.getSearchInput().setCursorVisible(false);
        this.searchViews.getSavedStationsButton().setEnabled(enabled);
        this.searchViews.getListViewButton().setEnabled(enabled);
    }


    public void showActiveSearch() {
        this.searchViews.getSearchIcon().setVisibility(View.INVISIBLE);
        this.searchViews.getLoadingView().setVisibility(View.VISIBLE);
    }

    public void openSearch() {
        // Does nothing while the bar is already expanded, so repeated taps or focus events send
        // the analytics event once per opening.
        if (this.isCollapsed) {
            GAEvent.RalveTorRalveTorOpenSearch.send();
            this.searchViews.getSearchUpLayout().setVisibility(View.VISIBLE);
            this.searchViews.getSearchDownLayout().setVisibility(View.GONE);
            this.searchViews.getSearchStationLimiter2().setVisibility(View.VISIBLE);
            this.searchViews.getSearchStationLimiter().setVisibility(View.GONE);
            this.isCollapsed = false;
            this.mapActivity.getSearchFragment();
            this.animateSearchBar(true);
            this.searchViews.getSearchInput().setCursorVisible(true);
        }
    }

    public PhoenixEditText getSearchInput() {
        return this.searchViews.getSearchInput();
    }

    public RelativeLayout getSearchLayout() {
        return this.searchViews.getSearchBar();
    }

    public FrameLayout getSearchContainer() {
        return this.searchViews.getSearchFrameLayout();
    }

    public void showResults() {
        this.mapActivity.showRightMenu(ShellMapActivity.RalveTorRightMenu.RESULTS);
    }

    public void onSearchInputTapped() {
        this.openSearch();
    }
}
