/*
 * Shows the challenges in a RecyclerView whose ChallengesAdapter reports both item taps and the
 * need for more rows here. Pages of PAGE_SIZE come from ChallengeBusiness. A start index of 0,
 * used on creation and on each tab selection, replaces the pagination. A later index merges the
 * new page into it through update. The loading flag lets one request run at a time; a request made
 * while another runs is dropped, not queued.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.ui.common.EndlessListener;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.telnono.motoristphoenix.business.challenge.ChallengeBusiness;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeListPagination;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveBaseFragment;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeRankingTabsFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter.ChallengesAdapter;

import java.util.List;

/**
 * The challenges tab of the rankings page: the user's active, the available (featured first) and
 * the ended challenges, loaded page by page as the list is scrolled. The list is loaded again each
 * time the tab is selected.
 */
public class ChallengesListFragment extends ShelldriveBaseFragment implements ShelldriveHomeRankingTabsFragment.ChallengesTabListener,
        EndlessListener, ChallengesAdapter.ItemClickListener {

    /**
     * Number of challenges asked for per request.
     */
    private static final int PAGE_SIZE = 20;

    private ChallengesAdapter adapter;
    /**
     * Holds every challenge loaded so far; null until the first successful load.
     */
    private ShelldriveChallengeListPagination pagination;
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ChallengesAdapter(inflater.getContext(), this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the list exists.
        loadChallenges(0);
        return recyclerView;
    }

    @Override
    public void onChallengesSelected() {
        // The adapter is null until onCreateView, so a tab selection before then is ignored;
        // onCreateView loads the first page itself.
        if (adapter != null) {
            loadChallenges(0);
        }
    }

    @Override
    public void onLoadingChanged(boolean loadingMore) {
        // The next page starts after the challenges already held, for example at index 20 once 20
        // are loaded; nothing is asked for once the end is reached.
        if (loadingMore && pagination != null && !pagination.isEndReached()) {
            loadChallenges(pagination.getAllChallenges().size());
        }
    }

    private void loadChallenges(final int startIndex) {
        // A second request while one runs is dropped; a tab selection during a load-more therefore
        // does not restart the list.
        if (loading) {
            return;
        }
        loading = true;
        ChallengeBusiness.getChallenges(startIndex, PAGE_SIZE, new WebServiceCallback<ShelldriveChallengeListPagination>() {
            @Override
            public void onSuccess(ShelldriveChallengeListPagination result) {
                // A null result leaves the current list unchanged.
                if (result == null || adapter == null) {
                    return;
                }
                // For example, startIndex 0 replaces everything with the result, while startIndex
                // 20 appends the result to the existing pagination through update.
                pagination = startIndex == 0 || pagination == null ? result : pagination.update(result);
                adapter.setChallenges(pagination.getChallengesPerStatus());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The flag is cleared when the request finishes, which allows the next load; the
                // adapter also hides its loader then.
                loading = false;
                if (adapter != null) {
                    adapter.hideLoader();
                }
            }
        });
    }

    @Override
    public void onItemClick(ShelldriveChallenge challenge) {
        // Only the id is passed, so the detail screen loads the challenge itself.
        ChallengesDetailActivity.launchById(getActivity(), challenge.getId());
    }

    @Override
    public void onUserInfoUpdated(ShelldriveUserInfo userInfo) {
    }

    @Override
    public void onRoutesUpdated(List<ShelldriveRoute> routes, boolean fullyLoaded) {
    }

    @Override
    public void trackScreen() {
        GAScreen.ChallengeOverview.send();
    }
}
