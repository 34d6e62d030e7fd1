/*
 * Shows the details of one motorsports experience passed in through its Intent, and offers stream,
 * download, play, delete and share actions. Every button click is forwarded to
 * ExperienceDetailsPresenter, which calls back into the show methods to fill the header, image and
 * description and to switch between the download options and the play button. The share button's
 * listener is removed on click and re-attached only through enableShare, and deleting goes through
 * a confirmation dialog before the presenter is told.
 */
package com.telnono.motoristphoenix.ui.motorsports.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.telnono.motoristphoenix.ui.motorsports.dialog.ExperienceDialogs;
import com.telnono.motoristphoenix.ui.motorsports.presenter.ExperienceDetailsPresenter;
import com.telnono.motoristphoenix.ui.motorsports.view.holder.ExperienceDetailsViews;
import com.cynovia.common.T;
import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the view for a detailed experience
 */

public class MsExperienceDetailsActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * The image url for this experience
     */
    private String imageUrl;
    /**
     * The views for this screen
     */
    private ExperienceDetailsViews views;

    /**
     * The presenter for this screen
     */
    private ExperienceDetailsPresenter presenter;


    /**
     * Start the activity
     *
     * @param context      The context
     * @param item         The item
     * @param sharedViews  The shared views
     */
    public static void start(Activity context, IMsExperience item, List<View> sharedViews) {
        // View.getTransitionName exists only from Lollipop on. Older devices get a plain start
        // without shared-element animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent i = new Intent(context, MsExperienceDetailsActivity.class);
            i.putExtra("key_video_item", item);
            // The typed array has one slot per shared view, and toArray fills it in the same order
            // as the list.
            Pair[] p = new Pair[sharedViews.size()];
            List<Pair<View, String>> views = new ArrayList<>();
            for (View v : sharedViews) {
                // Each view is paired with its own transition name, so the views given here must
                // carry the same names in the details layout for the animation to match them.
                views.add(Pair.create(v, v.getTransitionName()));
            }
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(context, views.toArray(p));
            context.startActivity(i, options.toBundle());
        } else {
            start(context, item);
        }
    }

    /**
     * Start the activity
     *
     * @param context The context
     * @param item    The item
     */
    public static void start(Activity context, IMsExperience item) {
        Intent i = new Intent(context, MsExperienceDetailsActivity.class);
        // The item is read back in onCreateBase with getSerializableExtra under the same key, so
        // the two keys must stay equal.
        i.putExtra("key_video_item", item);
        context.startActivity(i);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_motorsport_experience_details;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        views = new ExperienceDetailsViews(this);
        // All screen texts come from T, so none of them is taken from the layout.
        setTitle(T.motorsportsExperienceDetails.title);
        views.streamTitle.setText(T.motorsportsExperienceDetails.titleStream);
        views.streamSubtitle.setText(T.motorsportsExperienceDetails.subtitleStream);
        views.downloadTitle.setText(T.motorsportsExperienceDetails.titleDownload);
        views.downloadSubtitle.setText(T.motorsportsExperienceDetails.subtitleDownload);
        views.playTitle.setText(T.motorsportsExperienceDetails.titlePlay);
        views.playSubtitle.setText(T.motorsportsExperienceDetails.subtitlePlay);
        views.deleteButton.setText(T.motorsportsExperienceDetails.textDelete);
        views.streamButton.setOnClickListener(this);
        views.downloadButton.setOnClickListener(this);
        views.playButton.setOnClickListener(this);
        views.deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The secondary action-bar button is reused as the share button.
        secondaryButton.setImageDrawable(getResources().getDrawable(R.drawable.share_icon));
        secondaryButton.setOnClickListener(this);
        secondaryButton.setVisibility(View.VISIBLE);
        presenter = new ExperienceDetailsPresenter(this, (IMsExperience) getIntent().getSerializableExtra("key_video_item"));
        // The presenter is built from the Intent's item and loads the details right away. refresh
        // in onResumeBase runs again on every return to the screen.
        presenter.loadDetails();
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        presenter.refresh();
    }

    /**
     * Show the image
     *
     * @param url The url
     */
    public final void showImage(String url) {
        // The url is kept in imageUrl before the image view starts loading it.
        this.imageUrl = url;
        views.headerImage.setImageUrl(R.drawable.dashboard_card_loading_beta, url);
    }

    /**
     * Show header information
     *
     * @param name The name
     * @param item The experience
     */
    public final void showHeader(String name, IMsExperience item) {
        views.titleText.setText(name);
        // Builds "<minutes>:<seconds>, <size> MB" from the item's own string getters.
        views.infoText.setText(item.getMinutesAsString() + ":" + item.getSecondsAsString() + ", " + item.getSize() + " MB");
    }

    /**
     * Show the description of the detail
     *
     * @param description The description
     */
    public final void showDescription(String description) {
        views.descriptionText.setText(description);
    }

    /**
     * Show the state for a downloaded item
     */
    public final void showDownloadedState() {
        // The play button replaces the stream and download choices. Confirming a delete in
        // showDeleteDialog reverses this swap.
        views.playButton.setVisibility(View.VISIBLE);
        views.downloadOptions.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == views.streamButton.getId()) {
            presenter.onStreamClicked();
        }else if (v.getId() == views.downloadButton.getId()) {
            presenter.onDownloadClicked();
        } else if (v.getId() == views.playButton.getId()) {
            presenter.onPlayClicked();
        } else if (v.getId() == views.deleteButton.getId()) {
            presenter.onDeleteClicked();
        } else if (v.getId() == backButton.getId()) {
            onBackPressed();
        } else if (v.getId() == secondaryButton.getId()) {
            // The listener is removed before sharing starts, so further taps do nothing until
            // enableShare re-attaches it.
            secondaryButton.setOnClickListener(null);
            presenter.onShareClicked();
        }
    }

    /**
     * Show a dialog to delete
     */
    public final void showDeleteDialog() {
        // The views switch back to the download options before deleteVideo is called. Cancelling
        // leaves everything unchanged.
        ExperienceDialogs.show(getFragmentManager(), T.motorsportsExperienceDetails.dialogDeleteTitle, T.motorsportsExperienceDetails.dialogDeleteSubtitle, T.motorsportsExperienceDetails.dialogDeleteButtonLeft, T.motorsportsExperienceDetails.dialogDeleteButtonRight, new DialogButtonListener() {
            @Override
            public final void onConfirm() {
                views.playButton.setVisibility(View.GONE);
                views.downloadOptions.setVisibility(View.VISIBLE);
                presenter.deleteVideo();
            }

            @Override
            public final void onCancel() {

            }
        });
    }

    /**
     * Show a dialog for no internet
     */
    public final void showNoInternetDialog() {
        // The left button text is null and both callbacks are empty, so the dialog only informs
        // the user.
        ExperienceDialogs.show(getFragmentManager(), T.motorsportsExperienceDetails.dialogNoInternetTitle,
                T.motorsportsExperienceDetails.dialogNoInternetSubtitle, null,
                T.motorsportsExperienceDetails.dialogNoInternetButton, new DialogButtonListener() {
                    @Override
                    public final void onConfirm() {

                    }

                    @Override
                    public final void onCancel() {

                    }
                });
    }

    /**
     * Enable the share button
     */
    public final void enableShare() {
        // Restores the share listener that onClick removed, which makes the share button respond
        // again.
        secondaryButton.setOnClickListener(this);
    }

}
