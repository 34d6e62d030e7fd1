/*
 * About-loyalty FAQ screen built on AbstractFaqActivity, with title, subtitle, questions and an
 * optional video header all taken from ZalmevoConfig.aboutLoyaltyFaq and empty fallbacks when it
 * is null. onCreateBase appends footers to faqListView. First comes a catalog section driven by
 * CatalogDelegate, added only when no solUser is set and the Catalog feature is on. Then comes a
 * feedback button that opens LormeTixActivity. The video header shows a thumbnail, taken from its
 * own field or built from the video id, plus a play icon that launches the video. Callers open the
 * screen with start or startForResult.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.CatalogDelegate;
import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.common.AbstractFaqActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.YoutubeLauncher;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class SmartOnlineNlAboutFaqActivity extends AbstractFaqActivity {
    private LinearLayout feedbackContainer;
    private MGTextView feedbackButton;

    public SmartOnlineNlAboutFaqActivity() {
        // Registers an ActivityHelper at construction time, so it is in place before any lifecycle
        // callback runs.
        this.addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        feedbackContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.loyalty_feedback_button, null);
        feedbackButton = (MGTextView) feedbackContainer.findViewById(R.id.loyalty_feedback_button);
        // The button is hidden unless the app config enables LormeTix, but its container is still
        // added as a footer below.
        feedbackButton.setVisibility(LayoutUtils.toVisibility(AppSettings.getAppConfig().getJalreVioConfig().isLormeTix()));
        feedbackButton.setText(T.jalreVioDashboard.buttonLormeTix);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                GAEvent.DriversClubLoyaltyClickFeedback.send();
                LormeTixActivity.start(SmartOnlineNlAboutFaqActivity.this);
            }
        });

        // Show the catalog section only when no loyalty card is signed in
        if (ZalmevoConfig.solUser == null && ZalmevoConfig.isFeatureEnabled(FeatureEnum.Catalog)) {
            View categorySection = getLayoutInflater().inflate(R.layout.layout_loyalty_signedin_component_nl, null);
            categorySection.setId(999);

            CatalogDelegate loyaltySignedInComponent = new CatalogDelegate(this, categorySection);
            loyaltySignedInComponent.initialize();

            // Added before feedbackContainer, so when present the catalog section sits above the
            // feedback button.
            faqListView.addFooterView(categorySection);
        }
        faqListView.addFooterView(feedbackContainer);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.sol_activity_about;
    }

    @Override
    protected final String getTitleText() {
        return ZalmevoConfig.aboutLoyaltyFaq != null ? ZalmevoConfig.aboutLoyaltyFaq.getTitle() : "";
    }

    @Override
    protected final String getSubTitle() {
        return ZalmevoConfig.aboutLoyaltyFaq != null ? ZalmevoConfig.aboutLoyaltyFaq.getSubtitle() : "";
    }

    @Override
    protected final View getHeaderView() {
        // A header is built when the FAQ has a thumbnail or a video URL; with neither, or with no
        // FAQ at all, null is returned.
        boolean hasThumbnail = ZalmevoConfig.aboutLoyaltyFaq != null
                && (ZalmevoConfig.aboutLoyaltyFaq.getThumbnail() != null || ZalmevoConfig.aboutLoyaltyFaq.getVideoUrl() != null);
        if (hasThumbnail) {
            View imageContainer = getLayoutInflater().inflate(R.layout.layout_faq_video_header, null);
            VideoHeader header = new VideoHeader(imageContainer);
            header.bind();
            return imageContainer;
        }
        return null;
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Only result code 12 is handled. It is passed on with request code 201, the code
        // startForResult uses, whatever requestCode arrived.
        if ( resultCode == 12 ) {
            ActivityResultHandler.handleResult( this, 201, resultCode );
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SmartOnlineNlAboutFaqActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Uses request code 201, the value onActivityResult hands to ActivityResultHandler.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, SmartOnlineNlAboutFaqActivity.class);
        activity.startActivityForResult(intent, 201);
    }



    /**
     * Holds the thumbnail and play icon of the header inflated in getHeaderView; bind reads
     * aboutLoyaltyFaq without a null check, relying on getHeaderView having checked it.
     */
    public class VideoHeader {
        protected PhoenixImageView thumbnailView;
        protected View playIcon;

        public VideoHeader(View imageContainer) {
            thumbnailView = (PhoenixImageView) imageContainer.findViewById(R.id.faq_video_image);
            playIcon = imageContainer.findViewById(R.id.faq_play_icon_view);
        }

        public final void bind() {
            String imageUrl = ZalmevoConfig.aboutLoyaltyFaq.getThumbnail();
            // A non-empty thumbnail wins. An empty one falls back to an image address built from
            // the id extracted from the video URL. With neither, no image is set.
            if (!StringUtils.isEmpty(imageUrl)) {
                thumbnailView.setImageUrl(imageUrl);
            } else {
                // Fall back to the video's own thumbnail
                String videoUrl = ZalmevoConfig.aboutLoyaltyFaq.getVideoUrl();
                if (videoUrl != null) {
                    thumbnailView.setImageUrl(StringUtils.format("http://img.youtube.com/vi/%s/0.jpg", StringUtils.extractYoutubeId(videoUrl)));
                }
            }

            // The play icon shows only for a non-empty video URL, while the click listener is
            // attached either way.
            boolean visible = !StringUtils.isEmpty(ZalmevoConfig.aboutLoyaltyFaq.getVideoUrl());
            playIcon.setVisibility(LayoutUtils.toVisibility(visible));
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = ZalmevoConfig.aboutLoyaltyFaq.getVideoUrl();
                    GAEvent.SOLAboutLoyaltyPlayMovie.send();
                    YoutubeLauncher.launchVideo(SmartOnlineNlAboutFaqActivity.this, StringUtils.extractYoutubeId(videoUrl));
                }
            });
        }
    }

    @Override
    protected final List<AbstractFaqQuestion> getQuestions() {
        return ZalmevoConfig.aboutLoyaltyFaq != null ? ZalmevoConfig.aboutLoyaltyFaq.getQuestions() : new ArrayList<AbstractFaqQuestion>();
    }

    @Override
    protected final void onGroupExpanded(int position) {
        // Sends the expanded question's text from the adapter, rather than its position as the
        // help FAQ screen does.
        GAEvent.DCAboutLoyaltyClickAboutQuestion.send(faqAdapter.getGroup(position).getQuestion());

    }
}
