/*
 * Drives the home dashboard card that lists the user's stored vehicles in a swipeable pager, or
 * shows a join or no-vehicles prompt instead. refreshCard runs on view creation and whenever the
 * card becomes visible, and it chooses between the prompt and a vehicle load based on session
 * state and configuration. loadVehicles fetches vehicles through VehicleService, fills the pager
 * adapter and the count text, and then fetches reminders to decide whether the separator shows.
 * After a successful load, the loader badge stays up until the reminder call completes. Arrow
 * visibility follows the pager position through updateArrows, and the arrows both page on click
 * and pass swipes through to the pager.
 */
package com.telnono.motoristphoenix.ui.home.cards;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.business.SessionBusiness;
import com.telnono.motoristphoenix.ui.home.adapter.MiGarageCardPagerAdapter;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.ReminderHelper;
import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import app.card.HomeCardFragment;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.List;

/**
 * MiGarage card fragment.
 */
public class MiGarageCardFragment extends HomeCardFragment {

    private View rootView;

    @InjectView(R.id.migarage_card_view_pager_layout)
    FrameLayout pagerLayout;
    @InjectView(R.id.migarage_card_view_pager_left_view)
    ImageView leftArrowView;
    @InjectView(R.id.migarage_card_view_pager)
    ViewPager cardViewPager;
    @InjectView(R.id.migarage_card_view_pager_right_view)
    ImageView rightArrowView;
    @InjectView(R.id.card_title_container)
    LinearLayout cardTitleContainer;
    @InjectView(R.id.card_title_view)
    MGTextView cardTitleView;
    @InjectView(R.id.card_text_view)
    MGTextView cardTextView;
    @InjectView(R.id.separator)
    View separatorView;
    @InjectView(R.id.card_badge_loader)
    View cardBadgeLoader;

    @InjectView(R.id.migarage_card_no_cars_available)
    LinearLayout noCarsAvailable;
    @InjectView(R.id.migarage_card_no_cars_available_main_text)
    MGTextView noCarsMainText;
    @InjectView(R.id.migarage_card_no_cars_available_secondary_text)
    MGTextView noCarsSecondaryText;

    @InjectView(R.id.migarage_card_no_cars_available_image)
    ImageView noCarsImage;

    /**
     * Created in onCreateView; its item count decides between a first fetch and a refresh in
     * loadVehicles, and it drives updateArrows.
     */
    MiGarageCardPagerAdapter cardAdapter;

    /**
     * True only after a non-empty vehicle list has arrived; the vehicles callback's onComplete
     * uses it to decide whether to show the pager, and the join and empty-list paths reset it.
     */
    Boolean vehiclesLoaded = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_for_migaragecvp, container, false);
        // Binding must happen before any field below is used; it fills the view fields from
        // rootView.
        ButterKnife.inject(this, rootView);

        cardAdapter = new MiGarageCardPagerAdapter(getActivity());
        cardViewPager.setAdapter(cardAdapter);
        // Arrow visibility is recomputed after every page change, whether it came from a swipe or
        // from an arrow click.
        cardViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                updateArrows();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Loads content as soon as the view exists, rather than waiting for the card to be
        // reported visible.
        refreshCard();

        // Touches on the arrows are forwarded to the pager so that a swipe starting on an arrow
        // still moves pages; returning false leaves the event unconsumed, so the arrow's click
        // listener still fires.
        leftArrowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                cardViewPager.onTouchEvent(event);
                return false;
            }
        });

        rightArrowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                cardViewPager.onTouchEvent(event);
                return false;
            }
        });

        return rootView;
    }

    @Override
    public final void onCardVisible() {
        // Reloads each time the card is shown; once the adapter holds vehicles, the reload goes
        // through refreshVehicles instead of fetchVehicles.
        refreshCard();
    }

    @Override
    public final void onCardHidden() {

    }

    @Override
    protected final CvpEnum getCardType() {
        return CvpEnum.MiGarageCVP;
    }

    @Override
    protected final long getRefreshInterval() {
        return 0;
    }

    private void refreshCard() {
        // Logged in with a linked account: load vehicles. Logged in without one: join prompt.
        // Logged out with both ZalmevoConfig defaults set: load vehicles. Logged out with either
        // default null: join prompt.
        cardTitleView.setText(T.dashboardCards.titleCardMigarage);
        if (SessionBusiness.isLoggedIn()) {
            if (SessionBusiness.hasLinkedAccount()) {
                loadVehicles();
            } else {
                // Reset so that the vehicles onComplete check does not treat the card as having
                // vehicles while the prompt is shown.
                vehiclesLoaded = false;
                showJoinState();
                hideLoading();
            }
        } else if (ZalmevoConfig.defaultProgramId == null || ZalmevoConfig.defaultStoreId == null) {
            vehiclesLoaded = false;
            showJoinState();
            hideLoading();
        } else {
            loadVehicles();
        }
    }

    private void loadVehicles() {
        showLoading();
        // Created first but used only once vehicles succeed; it shows the separator when any
        // reminder is due and hides the loader when the reminder call completes.
        final DbListener<List<RobbinsReminder>> remindersListener = new SingleResponseCallback<List<RobbinsReminder>>() {

            @Override
            public void onSuccess(List<RobbinsReminder> list) {
                List<RobbinsReminder> lstDueReminders = ReminderHelper.getDueReminders(list);
                if (lstDueReminders.size() > 0)
                    separatorView.setVisibility(View.VISIBLE);
                else
                    separatorView.setVisibility(View.GONE);
            }

            @Override
            public void onError(WebServiceFailure failure) {
                separatorView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };

        // Puts the card into its loading look before the request: the no-cars texts are hidden,
        // the loading text replaces the count, and the pager is hidden until vehicles arrive.
        noCarsMainText.setVisibility(View.GONE);
        noCarsSecondaryText.setVisibility(View.GONE);
        cardTextView.setText(T.dashboardCards.textCardMigarageLoading);
        cardViewPager.setVisibility(View.GONE);

        DbListener<List<RobbinsVehicle>> vehiclesListener = new SingleResponseCallback<List<RobbinsVehicle>>() {
            @Override
            public void onStart() {
                // Detaches the old click listeners so the title and the no-cars area do nothing
                // while the list loads.
                showLoading();
                cardTitleContainer.setOnClickListener(null);
                noCarsAvailable.setOnClickListener(null);

            }
            @Override
            public void onSuccess(List<RobbinsVehicle> list) {
                if (list != null && !list.isEmpty()) {
                    // Show vehicles.
                    pagerLayout.setBackgroundResource(0);
                    noCarsAvailable.setVisibility(View.GONE);
                    noCarsImage.setVisibility(View.GONE);
                    noCarsMainText.setVisibility(View.GONE);
                    noCarsSecondaryText.setVisibility(View.GONE);
                    cardViewPager.setVisibility(View.VISIBLE);

                    //set flag as loaded to use in onComplete
                    vehiclesLoaded = true;

                    // Arrows show only when there is more than one vehicle; updateArrows below
                    // then refines them by position.
                    if (list.size() > 1) {
                        leftArrowView.setVisibility(View.VISIBLE);
                        rightArrowView.setVisibility(View.VISIBLE);
                    } else {
                        leftArrowView.setVisibility(View.GONE);
                        rightArrowView.setVisibility(View.GONE);
                    }

                    String result = T.dashboardCards.textCardZalmevoStoredVehicles;

                    // With one vehicle, the singular template is formatted with "1"; with three
                    // vehicles, the plural template is formatted with "3". If formatting throws
                    // IllegalFormatConversionException, the plural template is shown unformatted.
                    try {
                        result = (list.size() == 1)
                                ? StringUtils.format(T.dashboardCards.textCardZalmevoStoredVehicle, String.valueOf(list.size()))
                                : StringUtils.format(T.dashboardCards.textCardZalmevoStoredVehicles, String.valueOf(list.size()));
                    } catch (IllegalFormatConversionException ife) {}
                    cardTextView.setText(result);

                    cardAdapter.setVehicles(list);
                    // Resets to the first vehicle after new data, so updateArrows hides the left
                    // arrow.
                    cardViewPager.setCurrentItem(0);

                    updateArrows();
                    cardTitleContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GAEvent.DashboardMiGarageClickCardSubtitle.send();
                            ErrorDialogHelper.showDialog(getActivity());
                        }
                    });

                } else {
                    // Show "no cars" image
                    vehiclesLoaded = false;
                    noCarsAvailable.setVisibility(View.VISIBLE);
                    noCarsImage.setVisibility(View.VISIBLE);
                    noCarsMainText.setVisibility(View.VISIBLE);
                    noCarsSecondaryText.setVisibility(View.VISIBLE);
                    cardViewPager.setVisibility(View.GONE);

                    leftArrowView.setVisibility(View.GONE);
                    rightArrowView.setVisibility(View.GONE);

                    noCarsMainText.setText(T.dashboardCards.textCardZalmevoNoVehicles);
                    noCarsSecondaryText.setText(T.dashboardCards.textCardAddOneNow);
                    cardTextView.setText(T.dashboardCards.textCardZalmevoNoVehicles);
                    // An empty list in the adapter makes the next loadVehicles call use
                    // fetchVehicles again.
                    cardAdapter.setVehicles(new ArrayList<RobbinsVehicle>());

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One listener serves both views; comparing v picks which analytics
                            // event to send before ErrorDialogHelper.showDialog is called.
                            if (v == cardTitleContainer)
                                GAEvent.DashboardMiGarageClickCardSubtitle.send();
                            else
                                GAEvent.DashboardMiGarageClickCardImage.send();
                            ErrorDialogHelper.showDialog(getActivity());
                        }
                    };
                    noCarsAvailable.setOnClickListener(listener);
                    cardTitleContainer.setOnClickListener(listener);
                }
                // Reminders are fetched in both branches, so on success the loader is hidden by
                // the reminders callback, not here.
                ReminderHelper.fetchReminders(remindersListener);
            }
            @Override
            public void onError(WebServiceFailure failure) {
                // On failure no reminders are fetched, so the loader must be hidden here; the text
                // set before the request stays.
                hideLoading();
            }

            @Override
            public void onComplete() {
                // Show the pager only when vehicles were loaded
                if (vehiclesLoaded) {
                    cardViewPager.setVisibility(View.VISIBLE);
                }
            }

        };

        // An empty adapter means no vehicles are shown yet, so a full fetch is made; otherwise the
        // existing list is refreshed.
        if (cardAdapter.getCount() == 0) {
            VehicleService.fetchVehicles(null, vehiclesListener);
        } else {
            VehicleService.refreshVehicles(null, vehiclesListener);
        }
    }

    /**
     * Shows the prompt layout that refreshCard uses when no vehicle load is attempted; both the
     * title and the prompt area call ErrorDialogHelper.showDialog, and each sends its own
     * analytics event.
     */
    private void showJoinState() {
        noCarsAvailable.setVisibility(View.VISIBLE);
        noCarsImage.setVisibility(View.VISIBLE);
        noCarsMainText.setVisibility(View.VISIBLE);
        noCarsSecondaryText.setVisibility(View.VISIBLE);
        cardViewPager.setVisibility(View.GONE);
        leftArrowView.setVisibility(View.GONE);
        rightArrowView.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);

        cardTextView.setText(T.dashboardCards.titleCardMigarageJoinNow);
        noCarsMainText.setText(T.dashboardCards.textCardMigarageJoinNow);
        noCarsSecondaryText.setText(T.dashboardCards.textCardMigarageJoinNowInfo);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == cardTitleContainer)
                    GAEvent.DashboardMiGarageClickCardSubtitle.send();
                else
                    GAEvent.DashboardMiGarageClickCardImage.send();
                ErrorDialogHelper.showDialog(getActivity());
            }
        };
        // The loading background also serves as the prompt's backdrop here.
        showLoadingBackground();
        noCarsAvailable.setOnClickListener(listener);
        cardTitleContainer.setOnClickListener(listener);
    }

    final void showLoading() {
        // Skipped when the fragment is detached from an activity, since getResources inside
        // showLoadingBackground needs one.
        if (getActivity() != null) {
            showLoadingBackground();
            cardBadgeLoader.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingBackground() {
        pagerLayout.setBackground(getResources().getDrawable(R.drawable.dashboard_card_loading_beta));
    }

    private void hideLoading() {
        // INVISIBLE keeps the badge's space in the layout, while GONE removes the separator
        // entirely.
        cardBadgeLoader.setVisibility(View.INVISIBLE);
        separatorView.setVisibility(View.GONE);
    }

    final void updateArrows() {
        int left = View.VISIBLE;
        int right = View.VISIBLE;
        // Example with 3 vehicles: page 0 hides the left arrow, page 1 shows both, and page 2
        // hides the right arrow; with exactly 1 vehicle, both arrows hide.
        if (cardAdapter.getCount() == 1) {
            left = View.GONE;
            right = View.GONE;
        } else {
            if (cardViewPager.getCurrentItem() == 0) {
                left = View.GONE;
            }

            if (cardViewPager.getCurrentItem() == cardAdapter.getCount() - 1) {
                right = View.GONE;
            }
        }

        leftArrowView.setVisibility(left);
        rightArrowView.setVisibility(right);
    }

    @OnClick(R.id.migarage_card_view_pager_right_view)
    public final void onClickRightArrow() {
        int currentItem = cardViewPager.getCurrentItem();
        // Does nothing on the last page. With 3 vehicles, a click on page 1 moves to page 2, and a
        // further click stays at page 2.
        if (currentItem == cardAdapter.getCount() - 1) {
            return;
        }
        cardViewPager.setCurrentItem(currentItem + 1);
    }
}
