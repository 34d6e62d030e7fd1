/*
 * A share row for a challenge that shows either an invitation with a bonus-points subtitle or an
 * already-shared text, plus a loader that replaces the share icon while a share is in progress.
 * setChallenge must come before updateShareState, which reads the stored challenge. setLoading
 * swaps the icons, enables or disables the view and records the flag that isLoading returns.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.cynovia.common.Strings;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengeShareView extends RelativeLayout {

    private View shareIcon, loaderIcon;
    private MGTextView shareText;
    private MGTextView subtitleText;
    /**
     * Mirrors the last setLoading call; starts false.
     */
    private boolean loading;
    private ShelldriveChallenge challenge;

    public ChallengeShareView(Context context) {
        super(context);
        init(context);
    }

    public ChallengeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChallengeShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_challenge_share, this);
        shareIcon = findViewById(R.id.share_icon);
        loaderIcon = findViewById(R.id.loader_icon);
        shareText = (MGTextView) findViewById(R.id.share_challenge_text);
        subtitleText = (MGTextView) findViewById(R.id.share_challenge_subtitle);
    }

    public final void setChallenge(ShelldriveChallenge challenge) {
        this.challenge = challenge;
    }

    public final void updateShareState() {
        // The invitation shows only when all three hold: not yet shared, the user has joined, and
        // the bonus is non-zero. For example, a joined user with a 50 point bonus sees it, while a
        // user who has not joined gets the shared text instead.
        if (!challenge.isShared() && challenge.hasUserJoined()
                && challenge.getSharingBonusXP() != 0) {
            showShareText(true, challenge.getSharingBonusXP());
        } else {
            showShareText(false, 0);
        }
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;

        if (loading) {
            loaderIcon.setVisibility(VISIBLE);
            shareIcon.setVisibility(GONE);
            // Disabled while loading so the view stops responding to taps until setLoading(false).
            setEnabled(false);
        } else {
            loaderIcon.setVisibility(GONE);
            shareIcon.setVisibility(VISIBLE);
            setEnabled(true);
        }
    }

    public final boolean isLoading() {
        return loading;
    }

    private void showShareText(boolean challengeIsNotShared, int bonusPoints) {
        if (challengeIsNotShared) {
            shareText.setText(Strings.driveChallenge.cellShareChallengeText);
            // The bonus points are inserted into the subtitle template.
            subtitleText.setText(StringUtils.format(Strings.driveChallenge.cellShareChallengeSubtitle,
                    bonusPoints));
            subtitleText.setVisibility(VISIBLE);
        } else {
            shareText.setText(Strings.driveChallenge.cellShareChallengeSharedText);
            // Removed with GONE so the subtitle takes no space when there is no bonus to show.
            subtitleText.setVisibility(GONE);
        }
    }

}
