/*
 * A vertical block holding a paging strip of prize cards and a checkpoints label. setPrizes builds
 * a fresh adapter from the given list on each call, and setCheckpointsVisible shows or removes the
 * label.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter.ChallengesPrizesAdapter;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class ChallengePrizesPager extends LinearLayout {

    private ViewPager prizesPager;
    private MGTextView checkpointsText;

    public ChallengePrizesPager(Context context) {
        super(context);
        init(context);
    }

    public ChallengePrizesPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_challenge_prizes_pager, this);

        setOrientation(LinearLayout.VERTICAL);
        prizesPager = (ViewPager) findViewById(R.id.prizes_viewpager);
        // A negative margin of 45 dp pulls neighbouring pages closer together, so they overlap the
        // current page's edges.
        prizesPager.setPageMargin(DimensionUtils.dpToPx(context, -45));
        // Keeps up to three pages on each side of the current one attached instead of recreating
        // them while swiping.
        prizesPager.setOffscreenPageLimit(3);
        checkpointsText = (MGTextView) findViewById(R.id.prizes_checkpoints);
    }

    public final void setPrizes(List<ShelldriveChallenge.Prize> prizes) {
        // Replaces any earlier adapter, so the pager shows only the latest list.
        prizesPager.setAdapter(new ChallengesPrizesAdapter(getContext(), prizes));
    }

    public final void setCheckpointsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden label frees its space.
        int visibility = visible ? VISIBLE : GONE;

        checkpointsText.setVisibility(visibility);
    }

}
