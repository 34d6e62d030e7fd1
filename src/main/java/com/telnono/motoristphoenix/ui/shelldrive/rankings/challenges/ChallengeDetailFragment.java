/*
 * Builds a challenge detail page in code: a scroll view holding a 200dp image, the name, the
 * dates, the description and a join button. The challenge comes from the fragment arguments.
 * showChallenge draws it once the views exist, and the pager adapter may call it again with the
 * full challenge. A view tree scroll listener reports the negated scroll offset only while this
 * page is the visible one, and onDestroyView detaches it. A successful join writes the returned
 * challenge back into the arguments, so a re-created view and hasChallenge both see it.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.service.listener.ServiceListener;
import com.telnono.motoristphoenix.business.challenge.ChallengeBusiness;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.helper.ChallengeDateHelper;

/**
 * One page of the challenge details: the challenge's picture, name, dates and description. The
 * page shows what it was given and fills in the full challenge once its adapter has loaded it. A
 * challenge not yet ended that the user has not joined offers its join button; once joined, the
 * challenge goes to the full challenge listener as the page's full challenge.
 */
public class ChallengeDetailFragment extends Fragment {

    /**
     * Bundle key for the challenge; a successful join overwrites the value under it.
     */
    private static final String CHALLENGE_ARG = "ChallengeArg";

    private ScrollListener scrollListener;
    private FullChallengeListener fullChallengeListener;
    private PhoenixImageView image;
    private TextView name;
    private TextView dates;
    private TextView description;
    private Button joinButton;
    private ScrollView scrollView;
    /**
     * Kept so onDestroyView can detach exactly this listener from the view tree.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * A null challenge is allowed and gives the empty page, for which hasChallenge is false.
     */
    public static ChallengeDetailFragment newInstance(ShelldriveChallenge challenge) {
        ChallengeDetailFragment fragment = new ChallengeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(CHALLENGE_ARG, challenge);
        fragment.setArguments(args);
        return fragment;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setFullChallengeListener(FullChallengeListener fullChallengeListener) {
        this.fullChallengeListener = fullChallengeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        image = new PhoenixImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image height is 200 dp converted to pixels, for example 400 px at density 2.0.
        content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (200 * inflater.getContext().getResources().getDisplayMetrics().density)));
        name = new TextView(inflater.getContext());
        dates = new TextView(inflater.getContext());
        description = new TextView(inflater.getContext());
        content.addView(name);
        content.addView(dates);
        content.addView(description);
        joinButton = new Button(inflater.getContext());
        joinButton.setText(T.driveChallenge.joinButton);
        // Stays hidden until showChallenge decides, so the empty page never shows it.
        joinButton.setVisibility(View.GONE);
        content.addView(joinButton);
        scrollView.addView(content);
        this.scrollView = scrollView;
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // A pager keeps neighbouring pages alive too; only the page with the user visible
                // hint reports. A scrollY of 150 reports -150.
                if (scrollListener != null && getUserVisibleHint()) {
                    scrollListener.onScrolled(-scrollView.getScrollY());
                }
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        showChallenge((ShelldriveChallenge) getArguments().getSerializable(CHALLENGE_ARG));
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        // Removing a listener from a view tree observer that is no longer alive throws
        // IllegalStateException, hence the isAlive check.
        if (scrollView != null && scrollChangedListener != null) {
            ViewTreeObserver observer = scrollView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollChangedListener);
            }
        }
        scrollChangedListener = null;
        scrollView = null;
        super.onDestroyView();
    }

    /**
     * Reads the arguments rather than the views, so it is true for a page created with a challenge
     * or joined since.
     */
    public boolean hasChallenge() {
        return getArguments().getSerializable(CHALLENGE_ARG) != null;
    }

    public void showChallenge(final ShelldriveChallenge challenge) {
        // Before onCreateView the views are null and nothing is drawn; onCreateView then draws
        // whatever challenge the arguments hold.
        if (name == null || challenge == null) {
            return;
        }
        image.setImageUrl(challenge.getImageUrl());
        name.setText(challenge.getName());
        dates.setText(ChallengeDateHelper.getDateText(challenge));
        description.setText(challenge.getDescription());
        // For example, a challenge not joined whose status is not ENDED shows the button, while a
        // joined or ended one hides it.
        final boolean canJoin = !challenge.hasUserJoined() && challenge.getStatus() != ShelldriveChallenge.Status.ENDED;
        joinButton.setVisibility(canJoin ? View.VISIBLE : View.GONE);
        // Each call replaces the click listener, so a tap always joins the challenge drawn last.
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the request runs so repeated taps do not send more
                // join requests; onFinish re-enables it.
                joinButton.setEnabled(false);
                ChallengeBusiness.joinChallenge(challenge.getId(), new ServiceListener<ShelldriveChallenge>() {
                    @Override
                    public void onServiceSuccess(ShelldriveChallenge joined) {
                        getArguments().putSerializable(CHALLENGE_ARG, joined);
                        // Redrawing with the returned challenge refreshes all fields and
                        // re-evaluates whether the join button shows.
                        showChallenge(joined);
                        if (fullChallengeListener != null && joined != null) {
                            fullChallengeListener.onFullChallengeLoaded(joined);
                        }
                    }

                    @Override
                    public void onFinish() {
                        joinButton.setEnabled(true);
                    }
                });
            }
        });
    }
}
