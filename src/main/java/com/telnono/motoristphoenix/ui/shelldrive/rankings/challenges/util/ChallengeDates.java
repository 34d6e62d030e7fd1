package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.util;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;

/**
 * Where a challenge stands in time, for its reminder: 0 before its start (remind at the start), 1
 * while it runs (remind before the end), -1 once it has ended (no reminder).
 */
public class ChallengeDates {

    public static int getChallengeState(ShelldriveChallenge challenge) {
        long now = System.currentTimeMillis();
        if (now < challenge.getStartDate().getTime()) {
            return 0;
        }
        return now < challenge.getEndDate().getTime() ? 1 : -1;
    }

    /**
     * Told when the user has picked a target to share a challenge invite with.
     */
    public interface SharedChallengeListener {
        void onChallengeShared(Long challengeId);
    }

    /**
     * Lets the user share an invite to the challenge, with its sharing image when there is one.
     */
    public static void share(Activity activity, final Long challengeId, Boolean joined, Bitmap image,
                             final SharedChallengeListener listener) {
        GAEvent.ShelldriveChallengeViewShare.send(challengeId);
        ShareItem item = new ShareItem();
        item.setTextbody(Boolean.TRUE.equals(joined) ? T.driveChallenge.cellShareChallengeSharedText : T.driveChallenge.cellShareChallengeText);
        if (image != null) {
            item.setImageAttachment(image);
        }
        new ShareManager(activity, item, Boolean.FALSE) {
            @Override
            public void dispatchShare(ResolveInfo resolveInfo, ShareItem shareItem) {
                super.dispatchShare(resolveInfo, shareItem);
                if (listener != null) {
                    listener.onChallengeShared(challengeId);
                }
            }
        }.showChooser();
    }
}
