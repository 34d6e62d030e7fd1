/*
 * Shows a vertical list of leaderboard summaries for the current user. onCreateView builds the
 * view with the spinner hidden, then fills the list from the leaderboards field through
 * refreshView. onUserInfoUpdated stores the user info and requests leaderboards. Cached and fresh
 * results replace the field only when non-empty, and every result or failure calls refreshView
 * again.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.challenge.LeaderboardUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveBaseFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard.adapter.LeaderboardsSummaryAdapter;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class LeaderboardSummaryFragment extends ShelldriveBaseFragment{

	@InjectView(R.id.leaderboards_recycler_view)
	protected RecyclerView leaderboardsRecyclerView;

	@InjectView(R.id.spinner)
	protected View spinnerLayout;

	List<ShelldriveLeaderboard> leaderboards;

	private LeaderboardsSummaryAdapter summaryAdapter;
	private ShelldriveUserInfo userInfo;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
        View root = inflater.inflate(R.layout.fragment_shelldrive_home_leaderboards, container, false);
        ButterKnife.inject(LeaderboardSummaryFragment.this, root);

        // The spinner starts hidden, and no path in this class makes it visible.
        spinnerLayout.setVisibility(View.GONE);

        summaryAdapter = new LeaderboardsSummaryAdapter(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        leaderboardsRecyclerView.setLayoutManager(layoutManager);
        leaderboardsRecyclerView.setAdapter(summaryAdapter);
        // Fills the list at once when leaderboards arrived before the view existed; otherwise the
        // list stays empty until the next callback.
        refreshView(false);
        return root;
    }

	private void refreshView(final boolean fromBackend){
		// spinnerLayout is null before the view is injected. Results that arrive earlier are only
		// stored in the field and are shown by the refresh in onCreateView.
		if(spinnerLayout!=null){
			// A null or empty list leaves the adapter untouched, so the leaderboards already shown
			// stay on screen.
			if(leaderboards!=null && !leaderboards.isEmpty()){
				spinnerLayout.setVisibility(View.GONE);
				List<ShelldriveLeaderboard> leaderboardList = leaderboards;
				summaryAdapter.updateLeaderboards(userInfo, leaderboardList);
			}

            if(fromBackend){
                spinnerLayout.setVisibility(View.GONE);
            }
		}
	}

	@Override
	public final void trackScreen(){
		GAScreen.RankingScreen.send();
	}

	@Override
	public final void onUserInfoUpdated(final ShelldriveUserInfo userInfo){
		this.userInfo = userInfo;
		LeaderboardUtils.getLeaderboards(new ResponseCallback<List<ShelldriveLeaderboard>>(){
			@Override
			public final void onSuccess(final List<ShelldriveLeaderboard> object){
                // A null or empty response does not overwrite a list already held.
                if(object!=null && object.size()!=0) leaderboards = object;
                refreshView(false);
			}

			@Override
			public final void onCachedResult(final List<ShelldriveLeaderboard> object){
                if(object!=null && object.size()!=0) leaderboards = object;
				// A cached result refreshes with fromBackend set to true, which also hides the
				// spinner.
				refreshView(true);
			}

            @Override
            public final void onFailure(final WebServiceFailure wSError) {
                super.onFailure(wSError);
                // On failure, clears lastViewedPosition to null on every held leaderboard, then
                // redraws the list with the data already held.
                if(leaderboards != null && !leaderboards.isEmpty()){
                    for(ShelldriveLeaderboard leaderboard : leaderboards){
                        leaderboard.setLastViewedPosition(null);
                    }
                }
                refreshView(true);
            }
		});
	}

	@Override
	public final void onRoutesUpdated(final List<ShelldriveRoute> routes,final boolean fromCache){

	}
}
