/*
 * Feeds AbstractFaqActivity the about FAQ's title, subtitle, questions and an optional header, all
 * read from the static ZalmevoConfig.aboutFaq at call time. A header is inflated only when a
 * thumbnail or video URL is set. A Holder then binds either the thumbnail or an image URL built
 * from the YouTube id, and wires the play icon to launch that video. The static launch method is
 * how the signed-out loyalty fragment opens this screen.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.T;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.common.AbstractFaqActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.YoutubeLauncher;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ screen fed by ZalmevoConfig.aboutFaq. Every getter checks it for null and falls back, so
 * the screen still opens when no about FAQ is configured.
 */
public class FrnAboutFaqActivity extends AbstractFaqActivity {
    /**
     * No extras are passed, because every value the screen shows comes from static config.
     */
    public static void launch(Activity activity) {
        final Intent i = new Intent(activity, FrnAboutFaqActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected final String getTitleText() {
        return ZalmevoConfig.aboutFaq != null ? ZalmevoConfig.aboutFaq.getTitle() : T.frn.frnTitle;
    }

    @Override
    protected final String getSubTitle() {
        return ZalmevoConfig.aboutFaq != null ? ZalmevoConfig.aboutFaq.getSubtitle() : T.frn.frnSubtitle;
    }

    @Override
    protected final List<AbstractFaqQuestion> getQuestions() {
        // The fallback is a new empty list rather than null.
        return ZalmevoConfig.aboutFaq != null ? ZalmevoConfig.aboutFaq.getQuestions() : new ArrayList<AbstractFaqQuestion>();
    }

    @Override
    protected final View getHeaderView() {
        // Null means no header at all.
        View header = null;
        // Only null is tested here. A config with an empty-string thumbnail and no video still
        // gets a header, but bindHeader then leaves its image unset.
        if (ZalmevoConfig.aboutFaq != null &&
                (ZalmevoConfig.aboutFaq.getThumbnail() != null || ZalmevoConfig.aboutFaq.getVideoUrl() != null)) {
            header = getLayoutInflater().inflate(R.layout.layout_faq_video_header, null);
            // The Holder is not stored. Its views stay reachable through the inflated header and
            // the click listener.
            new Holder(header).bindHeader();
        }
        return header;
    }

    /**
     * Inner, not static, so the play-icon listener can use FrnAboutFaqActivity.this as the launch
     * context.
     */
    public class Holder {
        @InjectView(R.id.faq_video_image)
        protected PhoenixImageView faqImage;

        @InjectView(R.id.faq_play_icon_view)
        protected ImageView faqPlayIcon;

        public Holder(View v) {
            ButterKnife.inject(this, v);
        }

        /**
         * Assumes ZalmevoConfig.aboutFaq is non-null. getFaqHeader only calls this after checking
         * it.
         */
        public final void bindHeader() {
            final String imageUrl = ZalmevoConfig.aboutFaq.getThumbnail();
            // A non-empty thumbnail wins over the video. An empty or null thumbnail falls through
            // to the video link.
            if (imageUrl != null && !"".equals(imageUrl)) {
                faqImage.setImageUrl(imageUrl);
            } else {
                String videoLink = ZalmevoConfig.aboutFaq.getVideoUrl();
                if (videoLink != null) {
                    String videoId = StringUtils.extractYoutubeId(videoLink);
                    // The id that StringUtils.extractYoutubeId takes from the link fills the %s of
                    // the image URL.
                    faqImage.setImageUrl(StringUtils.format("http://img.youtube.com/vi/%s/0.jpg", videoId));
                }
            }

            // This check ignores which image branch ran. A video URL with a thumbnail still shows
            // the icon, while an empty video URL hides it.
            final boolean showPlayIcon = ZalmevoConfig.aboutFaq.getVideoUrl() != null && !("").equals(ZalmevoConfig.aboutFaq.getVideoUrl());
            faqPlayIcon.setVisibility(showPlayIcon ? View.VISIBLE : View.GONE);
            // The listener is set even when the icon is hidden. It reads the video URL at click
            // time, not at bind time.
            faqPlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    YoutubeLauncher.launchVideo(FrnAboutFaqActivity.this, StringUtils.extractYoutubeId(ZalmevoConfig.aboutFaq.getVideoUrl()));
                }
            });
        }
    }
}
