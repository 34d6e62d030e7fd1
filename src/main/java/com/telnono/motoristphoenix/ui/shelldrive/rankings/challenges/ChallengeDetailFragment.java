package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.helper.ChallengeDateHelper;

/**
 * One page of the challenge details: the challenge's picture, name, dates and description. The
 * page shows what it was given and fills in the full challenge once its adapter has loaded it.
 */
public class ChallengeDetailFragment extends Fragment {

    private static final String CHALLENGE_ARG = "ChallengeArg";

    private ScrollListener scrollListener;
    private PhoenixImageView image;
    private TextView name;
    private TextView dates;
    private TextView description;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        image = new PhoenixImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (200 * inflater.getContext().getResources().getDisplayMetrics().density)));
        name = new TextView(inflater.getContext());
        dates = new TextView(inflater.getContext());
        description = new TextView(inflater.getContext());
        content.addView(name);
        content.addView(dates);
        content.addView(description);
        scrollView.addView(content);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollListener != null) {
                    scrollListener.onScrolled(-scrollView.getScrollY());
                }
            }
        });
        showChallenge((ShelldriveChallenge) getArguments().getSerializable(CHALLENGE_ARG));
        return scrollView;
    }

    public boolean hasChallenge() {
        return getArguments().getSerializable(CHALLENGE_ARG) != null;
    }

    public void showChallenge(ShelldriveChallenge challenge) {
        if (name == null || challenge == null) {
            return;
        }
        image.setImageUrl(challenge.getImageUrl());
        name.setText(challenge.getName());
        dates.setText(ChallengeDateHelper.getDateText(challenge));
        description.setText(challenge.getDescription());
    }
}
