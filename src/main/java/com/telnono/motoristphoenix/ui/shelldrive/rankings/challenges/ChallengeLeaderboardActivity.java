package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.challenge.ChallengeBusiness;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeParticipant;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengesRanking;
import com.telnono.motoristphoenix.ui.shelldrive.compareusers.ShelldriveCompareUsersActivity;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.BackToTopButton;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.ChallengesLeaderboardItemView;
import com.telnono.motoristphoenix.ui.shelldrive.dialog.InfoDialogFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.listener.EndlessScrollListener;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter.ChallengeLeaderboardAdapter;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Shows the full leaderboard of one challenge. The logged user is shown in a fixed header, and the
 * other participants load page by page as the list is scrolled.
 */
public class ChallengeLeaderboardActivity extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /** Header view with current user information */
    @InjectView(R.id.challenges_leaderboard_header)
    protected ChallengesLeaderboardItemView currentParticipantView;

    /** List that display all the participants */
    @InjectView(R.id.challenges_leaderboard_list)
    protected StickyListHeadersListView stickyListView;

    /** View that contains information of current operation */
    @InjectView(R.id.loading_view)
    protected RelativeLayout loadingLayout;

    /** Button that returns the list to top */
    @InjectView(R.id.back_to_top_button)
    protected BackToTopButton backToTopButton;

    /** Challengers adapter */
    ChallengeLeaderboardAdapter adapter;

    /** Current viewing challenge */
    ShelldriveChallenge challenge;

    /** Current ranking */
    ShelldriveChallengesRanking ranking;

    /** The scroll listener that is going to load more data when is close to the bottom. */
    EndlessScrollListener scrollListener;

    /** Default size of the elements in the leaderboard */
    final int pageSize = AppSettings.getConfiguration().getShelldrive().getShowXUsers() > 0 ? AppSettings.getConfiguration().getShelldrive().getShowXUsers() : 30;

    /** Next Index to be queried for the leaderboard */
    int nextIndex = 1;

    /**
     * Method that launch the activity
     *
     * @param context A valid context
     */
    public static void launch(Context context, ShelldriveChallenge currentChallenge)
    {
        Intent intent = new Intent(context, ChallengeLeaderboardActivity.class);
        // This key must match the one read with getSerializable in onCreateActivity, or the
        // challenge will not be found there.
        intent.putExtra("CurrentChallengeArg", currentChallenge);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        // Must run before any view field is used below, because the fields stay null until
        // injected.
        ButterKnife.inject(this);

        // Unbox current challenge
        challenge = (ShelldriveChallenge) getIntent().getExtras().getSerializable("CurrentChallengeArg");

        // Setting title
        setTitles(T.driveChallengeLeaderboard.leaderboardTitle, challenge.getName().toUpperCase());

        // Cleaning colors or borders in the list.
        stickyListView.setDivider((Drawable) null);
        stickyListView.setDividerHeight(0);

        // Setting the scroll listener that going to load more data
        scrollListener = new EndlessScrollListener(loadMoreListener, scrollStateListener, pageSize / 3);

        currentParticipantView.disableCurrentUserMark();

        // Setting the listener for the back to top button
        backToTopButton.setOnClickListener(this);


        loadingLayout.setVisibility(View.VISIBLE); // Starting the loader.
        // Indexes start at 1, so the first request covers participants 1 to pageSize.
        ChallengeBusiness.getChallengeRanking(challenge.getId(), nextIndex, pageSize, new WebServiceCallback<ShelldriveChallengesRanking>()
        {
            @Override
            public void onSuccess(final ShelldriveChallengesRanking challengesRanking)
            {
                // The ranking is kept so that onLoadMore can compare the loaded count with the
                // total count.
                ranking = challengesRanking;
                if (ranking != null)
                {
                    currentParticipantView.bind(ranking.getUser(), challenge);/** Current user participant.*/
                    List<ShelldriveChallengeParticipant> participants = ranking.getParticipants();
                    // The adapter and the scroll listener are only attached once the first page
                    // exists, so onLoadMore cannot run before the adapter is set.
                    adapter = new ChallengeLeaderboardAdapter(ChallengeLeaderboardActivity.this, participants, challenge, scrollListener);
                    stickyListView.setAdapter(adapter);
                    stickyListView.setOnItemClickListener(ChallengeLeaderboardActivity.this);
                    stickyListView.setOnScrollListener(scrollListener);
                }
                // This runs even when the ranking is null. With pageSize 30, the next request
                // starts at index 31.
                nextIndex += pageSize;
                loadingLayout.setVisibility(View.GONE); // Finishing the loader.
            }

            @Override
            public void onFailure(WebServiceFailure e)
            {
                super.onFailure(e);
                loadingLayout.setVisibility(View.GONE); // Finishing the loader.
            }
        });
    }


    //------------------------------------------------------------------------------------------
    // Metrics
    //------------------------------------------------------------------------------------------

    /** Startime of the activity */
    private long startTime;

    @Override
    protected void onResumeBase()
    {
        super.onResumeBase();
        // Reset on every resume, so each timed event covers only the time since the last resume.
        startTime = System.currentTimeMillis();

    }

    @Override
    protected void onPauseBase()
    {
        super.onPauseBase();
        // The event is tagged with the challenge id, so it is skipped when there is no challenge.
        if (challenge != null)
        {
            GAEvent.ShelldriveChallengeFullLeaderboardTime.sendTimedEvent(System.currentTimeMillis() - startTime, challenge.getId());
        }
    }

    //------------------------------------------------------------------------------------------
    // Pagination
    //------------------------------------------------------------------------------------------

    /**
     * Listener to be called when the scroll is at the end and need more elements in the list
     */
    private EndlessScrollListener.LoadMoreListener loadMoreListener = new EndlessScrollListener.LoadMoreListener()
    {
        @Override
        public void onLoadMore()
        {
            // Stops paging once every participant is loaded. With a total of 75 and pages of 30,
            // the third page brings the count to 75 and no more requests are sent.
            if (ranking != null)
            {
                if (ranking.getParticipants().size() >= ranking.getTotalCount())
                {
                    return;
                }
            }

            adapter.startLoading();
            ChallengeBusiness.getChallengeRanking(challenge.getId(), nextIndex, pageSize, new WebServiceCallback<ShelldriveChallengesRanking>()
            {
                @Override
                public void onSuccess(ShelldriveChallengesRanking challengesRanking)
                {
                    adapter.stopLoading();
                    if (challengesRanking != null && challengesRanking.getParticipants() != null)
                    {
                        List<ShelldriveChallengeParticipant> newItems = challengesRanking.getParticipants();
                        // The ranking's list grows too, so the count check above sees every page
                        // loaded so far.
                        ranking.getParticipants().addAll(newItems);
                        adapter.addParticipants(newItems);
                    }
                    // This advances even when the response had no participants, so an empty page
                    // is not requested again.
                    nextIndex += pageSize;
                }

                @Override
                public void onFailure(WebServiceFailure e)
                {
                    super.onFailure(e);
                    // The loading row is cleared on failure too. nextIndex is left unchanged, so
                    // the next scroll asks for the same page again.
                    adapter.stopLoading();

                }
            });
        }
    };

    /** Listener that handle the state of the scroll, to determine if the button must be shown or hidden */
    private EndlessScrollListener.ScrollStateListener scrollStateListener = new EndlessScrollListener.ScrollStateListener()
    {
        @Override
        public void onScrollStateChanged(boolean enableButton)
        {
            if (enableButton)
            {
                backToTopButton.show();
            }
            else
            {
                backToTopButton.hide();
            }
        }
    };

    /**
     * Back to top action in the list
     */
    @Override
    public void onClick(View v)
    {
        // Only the back to top button is handled here. Clicks from any other id are ignored.
        switch (v.getId())
        {
            case R.id.back_to_top_button:
                stickyListView.setSelection(0);
        }
    }

    /**
     * Method that let the user compare his or another chosen users
     *
     * @param parent The AdapterView where the click happened.
     * @param view The view within the AdapterView that was clicked (this
     *            will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ShelldriveChallengeParticipant otherParticipant = adapter.getParticipant(position);
        // Tapping your own row does nothing, and so does tapping any row when no user is logged
        // in.
        if (AppSettings.getLoggedUser() == null || AppSettings.getLoggedUser().getAccountId().equals(otherParticipant.getUserId()))
        {
            return;
        }
        // Comparing users needs a connection. When offline, an info dialog is shown instead.
        if (NetworkUtils.isConnected())
        {
            ShelldriveCompareUsersActivity.launch(this, otherParticipant.getUserId());
        }
        else
        {
            InfoDialogFragment f = InfoDialogFragment.newInstance(T.driveChallengesOverview.challengeDetailNoConnection);
            f.show(getFragmentManager(), "dialog");
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_challenge_leaderboard;
    }
}
