/*
 * Shows the user's badges in one of two fragments, an atomic view and a list view, which both get
 * the same filtered map of badges per family. onCreateBase looks up the views, adds or recovers
 * both fragments and picks the one to show, from preferences or from whichever fragment is
 * visible. It then starts an asynchronous load whose result goes through showBadges and
 * applyFilters into both fragments. The field badgesByFamily holds the unfiltered data and filter
 * holds the current selection. Both change when data loads, when the clear button is pressed and
 * when the filter screen returns a result. Scrolling in either fragment fades the view selector
 * out, and it fades back in when scrolling stops.
 */
package com.telnono.motoristphoenix.ui.badges;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.telnono.motoristphoenix.ui.badges.atomicview.AtomicFragment;
import com.telnono.motoristphoenix.ui.badges.atomicview.BadgesContainerView;
import com.telnono.motoristphoenix.ui.badges.customviews.BadgesStatusBarView;
import com.cynovia.common.T;
import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.badges.BadgeFamily;
import com.cynovia.common.model.badges.BadgeFilter;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BadgesActivity extends BaseActionBarActivity implements View.OnClickListener, BadgeInteractionListener
{
	// Fragments
	private AtomicFragment atomicFragment;
	private ListFragment listFragment;

	// Views
	private ViewGroup atomicButtonContainer;
	View atomicButton;
	private ViewGroup listButtonContainer;
	View listButton;
	View viewSelector;
	private RelativeLayout loadingView;
	BadgesStatusBarView statusBar;
	private View noInternetFooter;
	private View noResultsView;

	// Business
	Map<BadgeFamily, List<Badge>> badgesByFamily;
	/**
	 * Null until data is first shown or the filter screen returns one; once set, showBadges keeps
	 * it instead of rebuilding it from the categories.
	 */
	private BadgeFilter filter;

	public static void start(Context from)
	{
		Intent intent = new Intent(from, BadgesActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected final int getLayoutResId()
	{
		return R.layout.activity_badges;
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState)
	{
		super.onCreateBase(savedInstanceState);

		setTitle(T.badgesHomeScreen.screenTitle);

		ImageView secondaryButton = (ImageView) findViewById(R.id.secondaryButton);

		atomicButtonContainer = (ViewGroup) findViewById(R.id.badges_atomic_button_container);
		atomicButton = findViewById(R.id.badges_atomic_button);
		listButtonContainer = (ViewGroup) findViewById(R.id.badges_list_button_container);
		listButton = findViewById(R.id.badges_list_button);
		viewSelector = findViewById(R.id.badges_view_selector);
		loadingView = (RelativeLayout) findViewById(R.id.loading_view);
		statusBar = (BadgesStatusBarView) findViewById(R.id.status_bar);
		noInternetFooter = findViewById(R.id.no_internet_footer);
		noResultsView = findViewById(R.id.badges_no_results_screen);

		RelativeLayout header = (RelativeLayout) findViewById(com.apptentive.android.sdk.R.id.action_bar);

		header.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
		secondaryButton.setImageResource(R.drawable.filter_icon);
		// Kept hidden until showBadges makes it visible, so the filter screen cannot be opened
		// before badge data exists.
		secondaryButton.setVisibility(View.GONE);

		// Register callback
		secondaryButton.setOnClickListener(this);

		atomicButtonContainer.setOnClickListener(this);
		listButtonContainer.setOnClickListener(this);

		// On a fresh start both fragments go into the same container in one transaction, and the
		// show call below hides whichever is not wanted.
		if (savedInstanceState == null)
		{
			atomicFragment = AtomicFragment.newInstance();
			listFragment = ListFragment.newInstance();

			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.badges_main_container, atomicFragment, "AtomicFragment");
			fragmentTransaction.add(R.id.badges_main_container, listFragment, "ListFragment");
			fragmentTransaction.commit();

			SharedPreferences sp = getSharedPreferences("badgesSharedPrefs", MODE_PRIVATE);
			int savedViewTypeId = sp.getInt("lastBadgesViewTypeId", BadgesViewTypes.ATOMIC_VIEW.ordinal());
			// The stored ordinal is mapped back to the enum, and out-of-range values fall back to
			// the atomic view: a stored 1 gives LIST_VIEW, while a stored 5 gives ATOMIC_VIEW.
			BadgesViewTypes viewTypeToShow = savedViewTypeId < BadgesViewTypes.values().length
					? BadgesViewTypes.values()[savedViewTypeId] : BadgesViewTypes.ATOMIC_VIEW;
			switch (viewTypeToShow)
			{
				case ATOMIC_VIEW:
				{
					showAtomicView();
					break;
				}
				case LIST_VIEW:
				{
					showListView();
					break;
				}
			}
		}
		else
		{
			// The fragment manager has already re-added both fragments, so they are found by the
			// tags used when they were added.
			atomicFragment = (AtomicFragment) getFragmentManager().findFragmentByTag("AtomicFragment");
			listFragment = (ListFragment) getFragmentManager().findFragmentByTag("ListFragment");
			// On restore, the fragment that is not hidden decides which view is shown. The
			// freshly inflated buttons start unselected, so the show call is not skipped.
			if (!atomicFragment.isHidden())
			{
				showAtomicView();
			}
			else
			{
				showListView();
			}
		}
		// Runs after both branches, so new and recovered fragments alike report scrolls and badge
		// taps to this activity instance.
		atomicFragment.setScrollListener(atomicScrollListener);
		listFragment.setScrollListener(listScrollListener);

		atomicFragment.setBadgeInteractionListener(this);
		listFragment.setBadgeInteractionListener(this);

		findViewById(R.id.badges_filters_clear).setOnClickListener(this);

		// Sets only the initial state of the footer; onConnected and onDisconnected update it
		// afterwards.
		if (!NetworkUtils.isNetworkAvailable())
		{
			noInternetFooter.setVisibility(View.VISIBLE);
		}

		BadgesBusiness.loadBadgesByFamily(new WebServiceCallback()
		{
			@Override
			public final void onFailure(WebServiceFailure failure)
			{
				super.onFailure(failure);
				Toast.makeText(BadgesActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();

				// Falls back to the data BadgesBusiness already holds only when nothing has been
				// shown yet, so a failed refresh does not replace badges already on screen.
				if (badgesByFamily == null || badgesByFamily.size() == 0)
				{
					showBadges(BadgesBusiness.getBadgesByFamily());
				}
			}

			@Override
			public final void onSuccess(Object result)
			{
				final Map<BadgeFamily, List<Badge>> data = (Map<BadgeFamily, List<Badge>>) result;

				// Nothing is posted once the activity is finishing, which avoids updating views
				// that are going away.
				if (!isFinishing())
				{
					new Handler().post(new Runnable()
					{
						@Override
						public void run()
						{
							showBadges(data);
							// Counts come from the unfiltered field that showBadges has just set,
							// so the status bar shows totals over all badges whatever the filter.
							Pair<Integer, Integer> counts = BadgesBusiness.getUnlockedAndTotalCounts(badgesByFamily);
							statusBar.setBadges(counts.first, counts.second);
						}
					});
				}

			}
		});
	}

	/**
	 * Stores the unfiltered map, builds the default filter from its categories if none exists,
	 * reveals the filter button, pushes the filtered result to the fragments and hides the loading
	 * view.
	 */
	private void showBadges(Map<BadgeFamily, List<Badge>> badgesByFamilyHierachy)
	{
		this.badgesByFamily = badgesByFamilyHierachy;

		if (filter == null)
		{
			filter = new BadgeFilter(BadgesBusiness.getCategories(badgesByFamilyHierachy));
		}

		findViewById(R.id.secondaryButton).setVisibility(View.VISIBLE);
		applyFilters();
		loadingView.setVisibility(View.GONE);
	}

	private void applyFilters()
	{
		Map<BadgeFamily, List<Badge>> filteredBadges = BadgesBusiness.filterBadges(badgesByFamily, filter);
		Pair<Integer, Integer> unlockedAndTotalCount = BadgesBusiness.getUnlockedAndTotalCounts(filteredBadges);
		// The no-results screen appears only when filters are active and match nothing. With no
		// filters, an empty map is still passed to both fragments. When the screen is shown, the
		// fragments keep their previous badges.
		if (unlockedAndTotalCount.second == 0 && filter.hasFiltersSelected())
		{
			noResultsView.setVisibility(View.VISIBLE);
		}
		else
		{
			noResultsView.setVisibility(View.GONE);
			atomicFragment.setBadges(filteredBadges);
			listFragment.setBadges(filteredBadges);
		}
		// Each selected category counts as one, and any status other than ALL adds one more: two
		// categories plus an unlocked-only status give 3.
		int filterCount = filter.getSelectedCategories().size() + (filter.getStatus() != BadgeFilter.Status.ALL ? 1 : 0);
		animateFilterIndicator(filterCount, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only results with request code 100 and RESULT_OK are handled, and an equal filter
		// changes nothing.
		if (requestCode == 100 && resultCode == RESULT_OK)
		{
			BadgeFilter modifiedFilter = data.getParcelableExtra("FiltersResultData");
			if (!modifiedFilter.equals(filter))
			{
				this.filter = modifiedFilter;
				// Without data yet, the new filter is only stored; showBadges applies it later
				// because it keeps a non-null filter.
				if (badgesByFamily != null)
				{
					// Apply the new filter after a short delay
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							applyFilters();
						}
					}, 300);

				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case (R.id.badges_atomic_button_container):
			{
				showAtomicView();
				break;
			}
			case (R.id.badges_list_button_container):
			{
				showListView();
				break;
			}
			case (R.id.badges_filters_clear):
			{
				// Clearing rebuilds the same default filter that showBadges creates; the click is
				// ignored until data has loaded.
				if (badgesByFamily != null)
				{
					filter = new BadgeFilter(BadgesBusiness.getCategories(badgesByFamily));
					showBadges(badgesByFamily);
				}
				break;
			}
			case (R.id.secondaryButton):
			{
				GAEvent.MyBadgesViewAccessFilters.send();
				// The current filter goes to the filter screen, and onActivityResult receives the
				// edited copy.
				BadgesFilterActivity.start(this, filter);
				overridePendingTransition(R.anim.slide_in_right, 0);
				break;
			}
		}
	}

	private BadgesContainerView.ScrollChangedListener atomicScrollListener = new BadgesContainerView.ScrollChangedListener()
	{
		@Override
		public void onScrollChanged(boolean isScrolling)
		{
			if (isScrolling)
			{
				// setListener replaces the animator's previous listener, so each branch sets its
				// own and the hide listener's onAnimationEnd cannot later set the selector back to
				// GONE after a show.
				viewSelector.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						atomicButton.setEnabled(false);
						listButton.setEnabled(false);
					}

					@Override
					public void onAnimationEnd(Animator animation)
					{
						viewSelector.setVisibility(View.GONE);
					}

				}).start();
			}
			else
			{
				viewSelector.animate().alpha(1f).setDuration(200).setListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						viewSelector.setVisibility(View.VISIBLE);
						atomicButton.setEnabled(true);
						listButton.setEnabled(true);
					}
				}).start();
			}
		}
	};

	/**
	 * Behaves the same as atomicScrollListener but for the list fragment's listener interface.
	 */
	private ListFragment.ScrollListener listScrollListener = new ListFragment.ScrollListener()
	{
		@Override
		public void onScrollingChanged(boolean isScrolling)
		{
			if (isScrolling)
			{
				viewSelector.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						atomicButton.setEnabled(false);
						listButton.setEnabled(false);
					}

					@Override
					public void onAnimationEnd(Animator animation)
					{
						viewSelector.setVisibility(View.GONE);
					}

				}).start();
			}
			else
			{
				viewSelector.animate().alpha(1f).setDuration(200).setListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						viewSelector.setVisibility(View.VISIBLE);
						atomicButton.setEnabled(true);
						listButton.setEnabled(true);
					}
				}).start();
			}
		}
	};

	private void showAtomicView()
	{
		// highlightButtons selects the container, and setSelected on a ViewGroup passes down to
		// its children, so this check on the child button skips repeat switches.
		if (!atomicButton.isSelected())
		{
			switchFragments(atomicFragment, listFragment);
			highlightButtons(atomicButtonContainer, R.drawable.badge_view_selector_atomic_icon_active,
					listButtonContainer, R.drawable.badge_view_selector_list_icon_inactive);
			saveViewType(BadgesViewTypes.ATOMIC_VIEW);
			GAEvent.MyBadgesViewAtomicViewShown.send();
		}
	}

	private void showListView()
	{
		if (!listButton.isSelected())
		{
			switchFragments(listFragment, atomicFragment);
			highlightButtons(listButtonContainer, R.drawable.badge_view_selector_list_icon_active,
					atomicButtonContainer, R.drawable.badge_view_selector_atomic_icon_inactive);
			saveViewType(BadgesViewTypes.LIST_VIEW);
			GAEvent.MyBadgesViewListViewShown.send();
		}
	}

	/**
	 * Recolours and re-icons both containers and sets their selected state, which the
	 * showAtomicView and showListView guards read back.
	 */
	private void highlightButtons(ViewGroup clickedView, @DrawableRes int clickedIconRes, ViewGroup inactiveView, @DrawableRes int inactiveIconRes)
	{
		clickedView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.yellow));
		clickedView.setSelected(true);
		((ImageView) clickedView.getChildAt(0)).setImageResource(clickedIconRes);

		inactiveView.setBackgroundColor(Color.WHITE);
		inactiveView.setSelected(false);
		((ImageView) inactiveView.getChildAt(0)).setImageResource(inactiveIconRes);
	}

	private void switchFragments(BaseFragment fragmentToBeShown, BaseFragment fragmentToBeHidden)
	{
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.show(fragmentToBeShown);
		fragmentTransaction.hide(fragmentToBeHidden);
		fragmentTransaction.commit();
	}

	/**
	 * Stores the enum ordinal, so reordering BadgesViewTypes changes what saved values mean.
	 */
	private void saveViewType(BadgesViewTypes type)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("badgesSharedPrefs",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("lastBadgesViewTypeId", type.ordinal());
		editor.apply();
	}

	@Override
	public final void onBadgeSelected(Badge badge)
	{
		// The family list comes from the unfiltered map, so the details screen receives every
		// badge in that family, including ones the current filter hides.
		BadgesDetailsActivity.start(this, badge, new ArrayList<>(badgesByFamily.get(BadgeFamily.fromBadge(badge))));
	}

	@Override
	public final void onConnected()
	{
		noInternetFooter.setVisibility(View.GONE);
	}

	@Override
	public final void onDisconnected()
	{
		noInternetFooter.setVisibility(View.VISIBLE);
	}

	/**
	 * Ordinals are saved in preferences and read back in onCreateBase, so the order of the
	 * constants matters.
	 */
	enum BadgesViewTypes
	{
		ATOMIC_VIEW, LIST_VIEW
	}
}
