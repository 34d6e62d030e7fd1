/*
 * Shows the FRN rewards in progress as a vertical list. onCreateBase binds the views and sets the
 * title and empty-state texts. It then attaches an adapter to the RecyclerView and requests the
 * rewards, and the callback turns the response into reward offers and hands them to the adapter.
 * setLoading switches between the loader, the list and the empty view, driven by the request's
 * start and finish callbacks. The adapter is the state that links the request to that switching.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.rewards;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.model.frn.FrnReward;
import com.telnono.motoristphoenix.model.frn.IFrnRewardOffer;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * The activity to show FRN rewards.
 */
public class FrnRewardsActivity extends BaseActionBarActivity
{
    @InjectView(R.id.frn_rewards_recycler_view)
    protected RecyclerView rewardsRecyclerView;

    @InjectView(R.id.frn_rewards_loader_view)
    protected View loaderView;

    @InjectView(R.id.frn_rewards_empty_layout)
    protected View emptyView;

    @InjectView(R.id.empty_title)
    protected MGTextView emptyTitle;

    @InjectView(R.id.empty_text)
    protected MGTextView emptyText;

    FrnRewardsAdapter adapter;

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_frn_rewards;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        // Injection must come before any view field below is touched, since those fields stay null
        // until then.
        ButterKnife.inject(this);
        titleView.setText(T.frnRewardsInProgress.titleRewardsInProgress);
        emptyTitle.setText(T.frnRewardsInProgress.noRewardsTitle);
        emptyText.setText(T.frnRewardsInProgress.noRewardsSubtitle);

        rewardsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the request starts, so the callbacks and setLoading find
        // it set.
        adapter = new FrnRewardsAdapter(this);
        rewardsRecyclerView.setAdapter(adapter);

        FrnBusinessHelper.getRewards(new ActivityWebServiceCallback(this, null)
        {
            @Override
            public void onResponse(Object response)
            {
                List<IFrnRewardOffer> rewards = FrnBusinessHelper.getRewardOffers((FrnReward) response);
                adapter.setItems(rewards);
            }

            @Override
            public void onStart()
            {
                setLoading(true);
            }

            @Override
            public void onFinish()
            {
                // Leaving the loading state reads adapter.isEmpty(). The list therefore appears
                // only if onResponse filled the adapter before this runs; if onFinish follows a
                // failure, the adapter is still empty and the empty view is shown.
                setLoading(false);
            }

            @Override
            public void onFailure(WebServiceFailure failure)
            {
                failure.notifyListeners();
            }
        });
    }

    /**
     * Show the loading screen or not.
     *
     * @param loadingVisible Indicate if the loading screen is visible or not.
     */
    protected final void setLoading(final boolean loadingVisible)
    {
        // While loading, the empty view's visibility is left as it was; only the other branch sets
        // it.
        if (loadingVisible)
        {
            rewardsRecyclerView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
        }
        else
        {
            boolean empty = adapter.isEmpty();
            rewardsRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            loaderView.setVisibility(View.GONE);
        }
    }
}
