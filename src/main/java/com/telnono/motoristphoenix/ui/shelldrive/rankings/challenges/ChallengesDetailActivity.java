/*
 * Shows drive challenges of one status as pages, with a header pager and a content pager kept in
 * step. The screen starts either from a list passed in the intent (launch) or from one challenge
 * fetched by id (launchById), and both paths end in setUpViewPagers, which builds the two
 * adapters. The header listener mirrors scrolling into the content pager. When the user reaches
 * the position just past the loaded list, it fetches more challenges, keeps those matching the
 * first challenge's status and appends them to both adapters. Full details reported by the content
 * adapter are stored by id and drive the subtitle and info button, and the time spent on each page
 * is sent as an analytics timed event.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.challenge.ChallengeBusiness;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeListPagination;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.AdvancedNavigationBarTransparentViewPagerAdapter;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.HeaderClickListener;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter.ChallengeDetailPagerAdapter;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChallengesDetailActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * Identifier for extra data
     */
    private static final String ChallengeListArg = "ChallengeListArg";
    private static final String ChallengeArg = "ChallengeArg";
    /**
     * Present only when the screen is launched by id, and its presence alone picks the fetch path
     * in onCreateBase.
     */
    private static final String ChallengeIdArg = "ChallengeIdArg";
    /**
     * Number of challenges in earlier status groups; it is added to the loaded list size to work
     * out where the next page request starts.
     */
    private static final String ChallengesNumberBeforeCurrentStatusArg = "ChallengesNumberBeforeCurrentStatusArg";
    private static final String ChallengesCountArg = "ChallengesCountArg";
    private static final String ChallengesCachedMapArg = "ChallengesCachedMapArg";
    /**
     * Challenges to show
     */
    List<ShelldriveChallenge> challenges;
    /**
     * Challenge to show
     */
    ShelldriveChallenge selectedChallenge = null;
    /**
     * Challenge with full information shown in the title
     */
    private ShelldriveChallenge displayedChallenge;
    /**
     * Total the pagers announce, which can exceed challenges.size(). setUpViewPagers may narrow it
     * to the size of the current status group when a cache is present.
     */
    int challengesCount;
    /**
     * All challenges in the cache
     */
    HashMap<ShelldriveChallenge.Status, List<ShelldriveChallenge>> cachedChallenges;
    /**
     * Only set on the list path; it stays 0 when launched by id.
     */
    private int challengesBeforeStatusCount;
    @InjectView(R.id.challenges_specifications_header_viewpager)
    protected NonSwipeableViewPager challengesHeaderViewPager;
    /**
     * Header adapter, built with the loaded size and challengesCount; grown by addElements as more
     * pages arrive.
     */
    AdvancedNavigationBarTransparentViewPagerAdapter headerAdapter;

    @InjectView(R.id.challenges_specifications_viewpager)
    protected NonSwipeableViewPager challengesDetailViewPager;
    /**
     * Content adapter; it reports loading, scrolling and fully loaded challenges back through the
     * listeners declared below.
     */
    ChallengeDetailPagerAdapter detailAdapter;
    /**
     * Last fetched page after filtering by status; its total count is compared with the adapter
     * count to end loading.
     */
    ShelldriveChallengeListPagination pagination;

    /**
     * Current Position of the screen
     */
    private int currentPosition = 0;

    @InjectView(R.id.loadingContentImage)
    protected PhoenixTextViewLoading loadingContentImage;
    @InjectView(R.id.loading_view)
    protected View loadingLayout;

    /**
     * Filled by the content adapter's full-challenge callback and read on page selection, so a
     * revisited page shows its status at once.
     */
    HashMap<Long, ShelldriveChallenge> fullChallengesById = new HashMap<Long, ShelldriveChallenge>();

    /**
     * Mirrors loadingListener; onBackPressed ignores back while it is true.
     */
    private boolean isLoading = false;

    /**
     * Start time of the page to track the duration of the visualization
     */
    long pageStartTime;
    /**
     * True while the header pager is not idle; previous/next clicks are ignored meanwhile.
     */
    private boolean isScrolling = false;

    /**
     * The list is wrapped in a new ArrayList so it can travel as a Serializable extra. The status
     * map goes in as a HashMap, which is Serializable.
     */
    public static void launch(Context context, List<ShelldriveChallenge> challenges, ShelldriveChallenge challenge, int challengesBeforeCurrentStatus, int challengesCount, HashMap<ShelldriveChallenge.Status, List<ShelldriveChallenge>> cachedChallenges) {
        Intent intent = new Intent(context, ChallengesDetailActivity.class);
        intent.putExtra(ChallengesDetailActivity.ChallengeListArg, new ArrayList(challenges));
        intent.putExtra(ChallengesDetailActivity.ChallengeArg, challenge);
        intent.putExtra(ChallengesDetailActivity.ChallengesNumberBeforeCurrentStatusArg, challengesBeforeCurrentStatus);
        intent.putExtra(ChallengesDetailActivity.ChallengesCountArg, challengesCount);
        intent.putExtra(ChallengesDetailActivity.ChallengesCachedMapArg, cachedChallenges);

        context.startActivity(intent);
    }

    /**
     * Only the id is passed; the challenge list and counts are built after the fetch in
     * onCreateBase.
     */
    public static void launchById(Context context, Long challengeId) {
        Intent intent = new Intent(context, ChallengesDetailActivity.class);
        intent.putExtra(ChallengesDetailActivity.ChallengeIdArg, challengeId);

        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Must run before any view field is used, since it fills loadingLayout, the pagers and
        // loadingContentImage.
        ButterKnife.inject(this);

        Bundle b = super.getIntent().getExtras();

        // An id extra wins over any list extras: the screen shows the loading view and fetches
        // that single challenge.
        if (b.containsKey(ChallengesDetailActivity.ChallengeIdArg)) {
            loadingLayout.setVisibility(View.VISIBLE);
            ChallengeBusiness.getChallenge(b.getLong(ChallengesDetailActivity.ChallengeIdArg), new WebServiceCallback<ShelldriveChallenge>() {
                @Override
                public void onSuccess(ShelldriveChallenge result) {
                    // The fetched challenge becomes a one-element list with count 1.
                    // cachedChallenges stays null, so setUpViewPagers keeps that count.
                    if (result != null) {
                        selectedChallenge = result;
                        ChallengesDetailActivity.this.challenges = new ArrayList<ShelldriveChallenge>();
                        ChallengesDetailActivity.this.challenges.add(result);
                        challengesCount = ChallengesDetailActivity.this.challenges.size();
                        ChallengesDetailActivity.this.setUpViewPagers();
                        ChallengesDetailActivity.this.loadingLayout.setVisibility(View.GONE);
                    } else {
                        // A null result is handled like a failure: a non-cancelable dialog whose
                        // OK closes the screen, so it never stays without data.
                        GenericDialogParam param = new GenericDialogParam();
                        param.setDialogTitle(T.generalAlerts.titleAlertUnknownError);
                        param.setDialogText(T.generalAlerts.textAlertUnknownError);
                        param.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
                        param.setCancelable(false);
                        DialogUtils.showDialog(ChallengesDetailActivity.this, param, new DialogListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                ChallengesDetailActivity.this.finish();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(WebServiceFailure failure) {
                    GenericDialogParam param = new GenericDialogParam();
                    param.setDialogTitle(T.generalAlerts.titleAlertUnknownError);
                    param.setDialogText(T.generalAlerts.textAlertUnknownError);
                    param.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
                    param.setCancelable(false);
                    DialogUtils.showDialog(ChallengesDetailActivity.this, param, new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            ChallengesDetailActivity.this.finish();
                        }
                    });
                }
            });
        } else {
            // List path: every value comes from launch's extras, and the pagers are set up at
            // once.
            selectedChallenge = (ShelldriveChallenge) b.getSerializable(ChallengesDetailActivity.ChallengeArg);
            challenges = (List<ShelldriveChallenge>) b.getSerializable(ChallengesDetailActivity.ChallengeListArg);
            challengesBeforeStatusCount = b.getInt(ChallengesDetailActivity.ChallengesNumberBeforeCurrentStatusArg);
            challengesCount = b.getInt(ChallengesDetailActivity.ChallengesCountArg);
            cachedChallenges = (HashMap<ShelldriveChallenge.Status, List<ShelldriveChallenge>>) b.getSerializable(ChallengesDetailActivity.ChallengesCachedMapArg);

            setUpViewPagers();
        }
    }

    final void setUpViewPagers() {
        //Google analytics
        GAEvent.ShelldriveChallengeViewId.send(selectedChallenge.getId());

        //Set up information button
        secondaryButton.setImageResource(R.drawable.info_icon);
        secondaryButton.setOnClickListener(this);

        // The subtitle and info button stay hidden until full details for the current page arrive.
        resetTitle();
        //Add header navigation
        challengesHeaderViewPager.setSwipeEnabled(true);
        challengesHeaderViewPager.addOnPageChangeListener(pageChangeListener);

        // Relies on ShelldriveChallenge equality and falls back to the first page when the
        // selected challenge is not in the list.
        currentPosition = challenges.indexOf(selectedChallenge);
        if (currentPosition == -1) {
            currentPosition = 0;
        }

        // Local final reference, captured by the anonymous listeners below.
        final List<ShelldriveChallenge> challenges = this.challenges;

        //If we have cached list of challenges recalculate the counter based on the list of challenges
        if (cachedChallenges != null) {
            switch (challenges.get(0).getStatus()) {
                case ACTIVE:
                    if (!(cachedChallenges.get(ShelldriveChallenge.Status.AVAILABLE).isEmpty() && cachedChallenges.get(ShelldriveChallenge.Status.ENDED).isEmpty())) {
                        challengesCount = cachedChallenges.get(ShelldriveChallenge.Status.ACTIVE).size();
                    }
                    break;
                case AVAILABLE:
                    if (!cachedChallenges.get(ShelldriveChallenge.Status.ENDED).isEmpty()) {
                        challengesCount = cachedChallenges.get(ShelldriveChallenge.Status.AVAILABLE).size();
                    }
                    break;
                case ENDED:
                    int hasActiveAvailableItems = cachedChallenges.get(ShelldriveChallenge.Status.ACTIVE).size() + cachedChallenges.get(ShelldriveChallenge.Status.AVAILABLE).size();
                    int challengesCountInCurrentStatus = cachedChallenges.get(ShelldriveChallenge.Status.ENDED).size();

                    //If challenges in all statuses match the total number of challenges use the number of ended challenges as total
                    if ((hasActiveAvailableItems + challengesCountInCurrentStatus) == challengesCount) {
                        challengesCount = challengesCountInCurrentStatus;
                    }
                    break;
            }
        }

        headerAdapter = new AdvancedNavigationBarTransparentViewPagerAdapter(this, challenges.size(), challengesCount, true);
        headerAdapter.setListener(headerNavigationListener);
        challengesHeaderViewPager.setAdapter(headerAdapter);
        challengesHeaderViewPager.setCurrentItem(currentPosition);

        //Create detail pager
        detailAdapter = new ChallengeDetailPagerAdapter(super.getFragmentManager(), challenges, challengesCount, loadingListener);
        detailAdapter.setScrollListener(scrollListener);
        detailAdapter.setFullChallengeListener(new FullChallengeListener() {
            @Override
            public void onFullChallengeLoaded(ShelldriveChallenge challenge) {
                //Add challenge full info to the table
                fullChallengesById.put(challenge.getId(), challenge);

                //Show title if we are not loading the contents and the title belongs to the one on the current page
                if (!detailAdapter.isLoading() && challenges.get(challengesDetailViewPager.getCurrentItem()).equals(challenge)) {
                    showChallengeStatus(challenge);
                }
            }
        });
        challengesDetailViewPager.setAdapter(detailAdapter);
        challengesDetailViewPager.setCurrentItem(currentPosition);
        challengesDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int i) {
                // Positions at or past the loaded size are skipped, such as the extra position
                // that triggers loading.
                if (i < challenges.size()) {
                    Long challengeId = challenges.get(i).getId();

                    //Show the detailed info if we have it, otherwise reset title
                    if (fullChallengesById.containsKey(challengeId)) {
                        showChallengeStatus(fullChallengesById.get(challengeId));
                    } else {
                        resetTitle();
                    }

                    // Times the page being left, using the old currentPosition, before the timer
                    // restarts for page i.
                    trackPageViewTime(currentPosition);
                    currentPosition = i;
                    //Update starting time
                    pageStartTime = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_challenge_detail;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Restarts the view timer, so time spent away from the screen is not counted.
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // challenges is still null while a fetch by id has not returned, so nothing is tracked
        // then.
        if (challenges != null) {
            trackPageViewTime(challengesHeaderViewPager.getCurrentItem());
        }
    }

    /**
     * This function is called to track the time spent on the viewing of each challenge
     *
     * @param i position of the challenge
     */
    private void trackPageViewTime(int i) {
        // Positions past the loaded list have no challenge to attribute time to.
        if (i < challenges.size()) {
            ShelldriveChallenge challenge = challenges.get(i);
            GAEvent.ShelldriveChallengeTime.sendTimedEvent(System.currentTimeMillis() - pageStartTime, challenge.getId());
        }
    }

    /**
     * Used when no full details are known for the page; the info button is hidden because there is
     * nothing to open.
     */
    final void resetTitle() {
        setTitle(T.driveChallenge.screenTitle);
        //Hide information button
        secondaryButton.setVisibility(View.GONE);
    }

    public final void showChallengeStatus(ShelldriveChallenge challenge) {
        // Kept for onClick, which opens the information screen for this challenge.
        this.displayedChallenge = challenge;

        switch (challenge.getStatus()) {
            case ACTIVE:
                setTitles(T.driveChallenge.screenTitle, T.driveChallenge.screenSubtitleActive);
                break;
            case AVAILABLE:
                // Available challenges get a different subtitle depending on whether the user has
                // joined.
                if (!challenge.hasUserJoined()) {
                    setTitles(T.driveChallenge.screenTitle, T.driveChallenge.screenSubtitleAvailable);
                } else {
                    setTitles(T.driveChallenge.screenTitle, T.driveChallenge.screenSubtitleAvailableJoined);
                }
                break;
            case ENDED:
                setTitles(T.driveChallenge.screenTitle, T.driveChallenge.screenSubtitleEnded);
                break;
        }
        //Show information button
        secondaryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Listener for header navigation actions
     */
    private HeaderClickListener headerNavigationListener = new HeaderClickListener() {
        @Override
        public final void onPreviousClicked() {
            // Moves both pagers to the same item. Clicks do nothing while swiping is disabled
            // (content scrolled) or while the header is still moving.
            if (challengesHeaderViewPager.isSwipeEnabled() && !isScrolling) {
                int newPosition = challengesHeaderViewPager.getCurrentItem() - 1;
                challengesDetailViewPager.setCurrentItem(newPosition);
                challengesHeaderViewPager.setCurrentItem(newPosition);
            }
        }

        @Override
        public final void onNextClicked() {
            if (challengesHeaderViewPager.isSwipeEnabled() && !isScrolling) {
                int newPosition = challengesHeaderViewPager.getCurrentItem() + 1;
                challengesDetailViewPager.setCurrentItem(newPosition);
                challengesHeaderViewPager.setCurrentItem(newPosition);
            }
        }
    };
    /**
     * Listener to sync the content pager with the header pager and load more challenges at the end
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Scroll state of the header pager, which decides when its offset is mirrored.
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Mirrors only during a drag or settle, so programmatic page changes are not copied.
            if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                //Sync scroll of the content with the header scroll
                challengesDetailViewPager.scrollTo(challengesHeaderViewPager.getScrollX(), challengesDetailViewPager.getScrollY());
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selecting the position equal to the loaded size means the user reached the end, so
            // the next batch is requested.
            if (challenges.size() == position) {
                detailAdapter.setLoading(true);

                //Get all challenges and filter and add to the models
                ChallengeBusiness.getChallenges((challengesBeforeStatusCount + challenges.size() + 1), 26, new WebServiceCallback<ShelldriveChallengeListPagination>() {
                    @Override
                    public void onSuccess(ShelldriveChallengeListPagination result) {
                        if (result != null) {
                            // The fetched page can mix statuses; only challenges matching the
                            // first loaded challenge's status are kept.
                            ShelldriveChallenge.Status statusToFilter = challenges.get(0).getStatus();
                            List toAdd = new ArrayList<ShelldriveChallenge>();

                            for (ShelldriveChallenge challenge : result.getAllChallenges()) {
                                if (challenge.getStatus().equals(statusToFilter)) {
                                    toAdd.add(challenge);
                                }
                            }

                            //Set the filtered elements in the list
                            result.setChallenges(toAdd);
                            // The page total becomes the filtered size, which the loading check
                            // below compares against.
                            result.setTotalCount(toAdd.size());
                            pagination = result;
                            int newElements = 0;

                            //Remove the last element of challenges if more than 25 were returned
                            List<ShelldriveChallenge> toRemove = result.getAllChallenges();
                            // With 26 matches, the last one is dropped and 25 are added; 25 or
                            // fewer are added as they are.
                            if (toRemove.size() > 25) {
                                newElements = toRemove.size() - 1;
                                toRemove.remove(toRemove.size() - 1);
                            } else {
                                newElements = toRemove.size();
                            }

                            // For example, 10 loaded plus 25 new gives 35, set on both adapters
                            // before the elements are added.
                            int newTotal = challenges.size() + toRemove.size();

                            //Add new elements and update total count to the adapters
                            headerAdapter.setChallengesCount(newTotal);
                            detailAdapter.setChallengesCount(newTotal);
                            headerAdapter.addElements(newElements);
                            detailAdapter.addChallenges(toRemove);

                            // Loading ends once the content adapter holds at least the filtered
                            // total.
                            if (detailAdapter.getCount() >= pagination.getTotalCount()) {
                                detailAdapter.setLoading(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WebServiceFailure failure) {
                        super.onFailure(failure);

                        // Clears loading on both the adapter and the full-screen loading view so
                        // the user is not left blocked.
                        detailAdapter.setLoading(false);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Marks loading as soon as the request starts, before any result arrives.
                        detailAdapter.setLoading(true);
                    }
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Shared with the header click handler through isScrolling.
            isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
            scrollState = state;
            // Once idle, the content pager is snapped without animation to the header's item,
            // correcting any drift left by the scrollTo mirroring.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                //Scrolling ended, sync scroll between titlepager and content pager
                challengesDetailViewPager.setCurrentItem(challengesHeaderViewPager.getCurrentItem(), false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the secondary button is handled; it opens details for the challenge last passed to
        // showChallengeStatus.
        if (v.getId() == R.id.secondaryButton) {
            ChallengeInformationActivity.start(this, displayedChallenge);
        }
    }

    /**
     * Shows or hides the parent of the loading image, which is cast to RelativeLayout, and keeps
     * isLoading in step for back handling.
     */
    private LoadingListener loadingListener = new LoadingListener() {
        @Override
        public final void onLoadingStarted() {
            ((RelativeLayout) loadingContentImage.getParent()).setVisibility(View.VISIBLE);
            loadingContentImage.startLoadingAnimation();
            ChallengesDetailActivity.this.isLoading = true;
        }

        @Override
        public final void onLoadingFinished() {
            ((RelativeLayout) loadingContentImage.getParent()).setVisibility(View.GONE);
            loadingContentImage.stopLoadingAnimation();
            ChallengesDetailActivity.this.isLoading = false;
        }
    };

    /**
     * The header moves vertically with the content. Swiping, and therefore previous/next clicks,
     * is allowed only when the scroll offset is exactly 0.
     */
    private ScrollListener scrollListener = new ScrollListener() {
        @Override
        public final void onScrolled(float scrolled) {
            challengesHeaderViewPager.setTranslationY(scrolled);
            challengesHeaderViewPager.setSwipeEnabled(scrolled == 0);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen also closes this screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the content adapter is loading.
        if (!isLoading) {
            super.onBackPressed();
        }
    }
}
