/*
 * Builds one leaderboard page in code: a ScrollView holding a vertical column with the competitor
 * count and a highlighted row for the current user. newInstance stores the leaderboard and user
 * info as fragment arguments, and onCreateView reads them back to fill the row. onCreateView also
 * registers a scroll-change listener on the scroll view's tree observer. That listener passes the
 * negated scroll offset to whichever ScrollListener setScrollListener last stored, but only while
 * the page has the user-visible hint. onDestroyView removes that listener so the observer stops
 * calling into a destroyed page.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.util.StringUtils;
import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.LeaderBoardUserItemView;

/**
 * One leaderboard page: how many users compete and the current user's row with their position,
 * tier, efficiency, distance and points.
 */
public class LeaderboardFragment extends Fragment {

    /**
     * Told how far the page is scrolled (0 at the top, negative further down).
     */
    public interface ScrollListener {
        void onScrollChanged(float y);
    }

    /**
     * newInstance writes both keys and onCreateView reads them, so renaming one on only one side
     * makes onCreateView get null.
     */
    private static final String LEADERBOARD_ARG = "leaderboardArg";
    private static final String USER_INFO_ARG = "userInfoArg";

    /**
     * May be set before or after the view exists, or never, so the scroll callback checks it for
     * null each time.
     */
    private ScrollListener scrollListener;

    /**
     * Kept so onDestroyView can remove the very instance that was registered.
     */
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    /**
     * Create the fragment only through this method: onCreateView reads getArguments() without a
     * null check, and the arguments bundle is restored when the system recreates the fragment.
     */
    public static LeaderboardFragment newInstance(ShelldriveLeaderboard leaderboard, ShelldriveUserInfo userInfo) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        Bundle args = new Bundle();
        args.putSerializable(LEADERBOARD_ARG, leaderboard);
        args.putSerializable(USER_INFO_ARG, userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null leaderboard fails when the user count is read just below; userInfo may be null
        // and is checked before use.
        ShelldriveLeaderboard leaderboard = (ShelldriveLeaderboard) getArguments().getSerializable(LEADERBOARD_ARG);
        ShelldriveUserInfo userInfo = (ShelldriveUserInfo) getArguments().getSerializable(USER_INFO_ARG);
        final ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView usersText = new TextView(inflater.getContext());
        usersText.setText(StringUtils.format(T.driveLeaderboard.userNumber, leaderboard.getTotalUsers()));
        content.addView(usersText);
        LeaderBoardUserItemView userRow = new LeaderBoardUserItemView(inflater.getContext());
        // Without a signed-in account the row shows the anonymous label instead of a first name.
        RobbinsAccount account = AppSettings.getAccount();
        userRow.setCurrentMarkVisible(true);
        userRow.setSelectedBackground(inflater.getContext(), true);
        userRow.setAvatar(true, null);
        userRow.setName(account != null ? account.getFirstName() : T.driveLeaderboard.anonymousText);
        // The position can be null, and then the row is left without a position text.
        if (leaderboard.getUserPosition() != null) {
            userRow.setPosition(String.valueOf(leaderboard.getUserPosition()));
            userRow.setPositionTextSize(leaderboard.getUserPosition());
        }
        // Without user info the tier and the three stats stay unset and only the name and position
        // show.
        if (userInfo != null) {
            userRow.setRatingLevel(RatingTierResolver.getTier(userInfo).getName());
            // Math.round on a float returns an int, so an efficiency of 87.6 shows as "88".
            userRow.setFirstParameter(Math.round(userInfo.getTotalRating()) + " " + T.driveLeaderboard.driveLeaderboardEfficiency);
            // The distance is always divided by 1000 before rounding, whatever distance unit is
            // configured: 12499 becomes 12.499, which shows as "12".
            userRow.setSecondParameter(Math.round(userInfo.getTotalDistance() / 1000f) + " " + T.driveLeaderboard.driveLeaderboardDistance);
            userRow.setThirdParameter(Math.round(userInfo.getTotalPoints()) + " " + T.driveLeaderboard.driveLeaderboardXp);
        }
        content.addView(userRow);
        scrollView.addView(content);
        onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The visible-hint check keeps pages that are off screen from reporting their own
                // scrolling. The value is negated, so 300 px scrolled down is reported as -300.
                if (scrollListener != null && getUserVisibleHint()) {
                    scrollListener.onScrollChanged(-scrollView.getScrollY());
                }
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // getView() is the ScrollView returned by onCreateView. The isAlive check is needed
        // because removing a listener from an observer that is no longer alive throws
        // IllegalStateException.
        if (view != null && onScrollChangedListener != null && view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }
        // Cleared so a later call does not try to remove the listener again, and the destroyed
        // view is no longer referenced.
        onScrollChangedListener = null;
        super.onDestroyView();
    }
}
