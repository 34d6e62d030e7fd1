/*
 * Backs the challenge detail pager with one ChallengeDetailFragment per challenge in its own copy
 * of the list. When challengesCount exceeds the number loaded, one extra trailing page is built
 * with a null challenge. Each time a page is instantiated it gets the current scroll and full
 * challenge listeners. A real challenge also gets a request for its full details, which are drawn
 * on that page and passed to the full challenge listener. The caller sets the loading flag around
 * loading more challenges and then calls addChallenges; notifyDataSetChanged then makes the pager
 * rebuild the empty page.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.telnono.motoristphoenix.business.challenge.ChallengeBusiness;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.ChallengeDetailFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.FullChallengeListener;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.LoadingListener;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.ScrollListener;

import java.util.ArrayList;
import java.util.List;

import androidx.legacy.app.FragmentStatePagerAdapter;

/**
 * One detail page per loaded challenge, plus an empty page after them while more challenges
 * (challengesCount in all) are still to be loaded. Each page's full challenge is loaded when the
 * page is created and handed to the full challenge listener; the loading listener follows the
 * loading of more challenges.
 */
public class ChallengeDetailPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * A copy, so later changes to the caller's list do not alter the pages.
     */
    private final List<ShelldriveChallenge> challenges = new ArrayList<>();
    private final LoadingListener loadingListener;
    /**
     * The total the caller says exists; it decides whether the trailing empty page is shown.
     */
    private int challengesCount;
    private boolean loading;
    private ScrollListener scrollListener;
    private FullChallengeListener fullChallengeListener;

    public ChallengeDetailPagerAdapter(FragmentManager manager, List<ShelldriveChallenge> challenges, int challengesCount,
                                       LoadingListener loadingListener) {
        super(manager);
        this.challenges.addAll(challenges);
        this.challengesCount = challengesCount;
        this.loadingListener = loadingListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setFullChallengeListener(FullChallengeListener fullChallengeListener) {
        this.fullChallengeListener = fullChallengeListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The listener hears only real changes; calling setLoading(true) twice gives one
     * onLoadingStarted.
     */
    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (loading) {
                loadingListener.onLoadingStarted();
            } else {
                loadingListener.onLoadingFinished();
            }
        }
    }

    /**
     * Does not notify the pager itself; the page count is re-read at the next
     * notifyDataSetChanged, such as the one in addChallenges.
     */
    public void setChallengesCount(int challengesCount) {
        this.challengesCount = challengesCount;
    }

    public void addChallenges(List<ShelldriveChallenge> newChallenges) {
        challenges.addAll(newChallenges);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the loaded challenges gets a null challenge, which makes the empty page.
        return ChallengeDetailFragment.newInstance(position < challenges.size() ? challenges.get(position) : null);
    }

    @Override
    public int getCount() {
        // For example, 20 loaded with a count of 35 gives 21 pages, while 20 loaded with a count
        // of 20 gives 20.
        return challengesCount > challenges.size() ? challenges.size() + 1 : challenges.size();
    }

    /**
     * The empty page is replaced once its challenge has been loaded.
     */
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the pager destroys the empty page and calls getItem again, which now
        // returns the newly added challenge at that position.
        return ((ChallengeDetailFragment) object).hasChallenge() ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may return a fragment restored from saved state, whose listener fields are
        // not saved, so the listeners are set again on every instantiation.
        final ChallengeDetailFragment page = (ChallengeDetailFragment) super.instantiateItem(container, position);
        page.setScrollListener(scrollListener);
        page.setFullChallengeListener(fullChallengeListener);
        if (position < challenges.size()) {
            // A new request is made whenever a page is instantiated, including when the user
            // swipes back to a page that had been destroyed.
            loadFullChallenge(page, challenges.get(position));
        }
        return page;
    }

    private void loadFullChallenge(final ChallengeDetailFragment page, ShelldriveChallenge challenge) {
        ChallengeBusiness.getChallenge(challenge.getId(), new WebServiceCallback<ShelldriveChallenge>() {
            @Override
            public void onSuccess(ShelldriveChallenge result) {
                // showChallenge ignores a null result and a page whose view is not yet created.
                page.showChallenge(result);
                if (fullChallengeListener != null && result != null) {
                    fullChallengeListener.onFullChallengeLoaded(result);
                }
            }
        });
    }
}
