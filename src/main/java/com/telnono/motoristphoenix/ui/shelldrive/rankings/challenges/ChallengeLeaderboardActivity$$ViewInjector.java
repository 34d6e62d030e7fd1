/*
 * Binds the challenge leaderboard activity's four view fields to views found by id in the given
 * source, and later clears them. Inject must run before the activity reads those fields.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengeLeaderboardActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.ChallengeLeaderboardActivity target, Object source)
    {
        View view;
        // The quoted field name is the description findRequiredView uses when the id is absent, so
        // a missing view fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.challenges_leaderboard_header, "field 'currentParticipantView'");
        target.currentParticipantView = (com.telnono.motoristphoenix.ui.shelldrive.customviews.ChallengesLeaderboardItemView) view;
        view = finder.findRequiredView(source, R.id.challenges_leaderboard_list, "field 'stickyListView'");
        target.stickyListView = (se.emilsjolander.stickylistheaders.StickyListHeadersListView) view;
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingLayout'");
        target.loadingLayout = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.back_to_top_button, "field 'backToTopButton'");
        target.backToTopButton = (com.telnono.motoristphoenix.ui.shelldrive.customviews.BackToTopButton) view;
    }

    public static void reset(com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.ChallengeLeaderboardActivity target)
    {
        // Sets all four references to null; they stay null until inject runs again.
        target.currentParticipantView = null;
        target.stickyListView = null;
        target.loadingLayout = null;
        target.backToTopButton = null;
    }
}
