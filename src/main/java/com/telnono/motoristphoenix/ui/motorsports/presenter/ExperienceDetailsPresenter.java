/*
 * Drives the experience details screen. loadDetails fills the image, header and description, then
 * calls refresh, which switches the screen to its downloaded state when a local video exists.
 * Stream and download both open the preparation screen, and only when there is a network. Play
 * opens it without that check, and deletion is split into asking and doing.
 */
package com.telnono.motoristphoenix.ui.motorsports.presenter;

import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.util.time.DurationSplitter;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.telnono.motoristphoenix.ui.motorsports.view.MsExperienceDetailsActivity;
import com.telnono.motoristphoenix.ui.motorsports.view.MsExperiencePreparationActivity;

/**
 * The details of one experience: stream it, download it, play or delete the downloaded video,
 * share it.
 */
public class ExperienceDetailsPresenter {

    private final MsExperienceDetailsActivity activity;
    private final IMsExperience experience;

    public ExperienceDetailsPresenter(MsExperienceDetailsActivity activity, IMsExperience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    public final void loadDetails() {
        // Prefers the promotional image and falls back to the regular one when it is null.
        activity.showImage(experience.getPromotionalImage() != null ? experience.getPromotionalImage() : experience.getImage());
        activity.showHeader(experience.getTitle(), experience);
        activity.showDescription(experience.getDescription());
        refresh();
    }

    public final void refresh() {
        if (DurationSplitter.isDownloaded(activity, experience)) {
            // Records the local file path on the experience object, which is passed on when
            // preparation starts.
            experience.setDownloadedUri(DurationSplitter.getVideoFile(activity, experience).getPath());
            activity.showDownloadedState();
        }
    }

    public final void onStreamClicked() {
        startPreparation(true);
    }

    public final void onDownloadClicked() {
        startPreparation(false);
    }

    private void startPreparation(boolean stream) {
        if (NetworkUtils.isNetworkAvailable()) {
            MsExperiencePreparationActivity.start(activity, experience, stream);
        } else {
            activity.showNoInternetDialog();
        }
    }

    public final void onPlayClicked() {
        // Unlike stream and download, this makes no network check before starting preparation with
        // stream false.
        MsExperiencePreparationActivity.start(activity, experience, false);
    }

    public final void onDeleteClicked() {
        activity.showDeleteDialog();
    }

    public final void deleteVideo() {
        DurationSplitter.deleteDownload(activity, experience);
    }

    public final void onShareClicked() {
        ShareItem item = new ShareItem();
        item.setSubject(experience.getTitle());
        item.setTextbody(experience.getDescription());
        item.setPictureLink(experience.getImage());
        // Shares the regular image, not the promotional one that loadDetails may show.
        new ShareManager(activity, item, Boolean.FALSE).showChooser();
        activity.enableShare();
    }
}
