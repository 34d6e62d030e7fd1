/*
 * Shows an about/FAQ screen whose content comes from ZalmevoConfig.solAboutFaq: title, subtitle,
 * question list and an optional video header. onCreateBase appends footers for an optional
 * catalogue section and for a feedback button that opens LormeTixActivity. The header is built
 * only when that config has a thumbnail or a video URL, and Holder then fills the image and play
 * icon from the same config. Expanding a question or playing the video sends an analytics event.
 * Results that come back with code 12 are forwarded to ActivityResultHandler.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.CatalogDelegate;
import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Strings;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.common.AbstractFaqActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.YoutubeUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import ui.adapter.FaqExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmartOnlineAboutFaqActivity extends AbstractFaqActivity {

    private MGTextView feedbackButton;
    private LinearLayout feedbackContainer;

    /**
     * Start.
     *
     * @param activity
     *         the activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SmartOnlineAboutFaqActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Uses request code 201, the same code that onActivityResult passes on to the result handler.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, SmartOnlineAboutFaqActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    {
        // This instance initializer registers the helper when the activity object is constructed,
        // before onCreateBase runs.
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // The button lives inside an inflated container, and the container is what gets added as a
        // footer. Hiding the button therefore leaves the container in the list.
        feedbackContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.loyalty_feedback_button, null);
        feedbackButton = (MGTextView) feedbackContainer.findViewById(R.id.loyalty_feedback_button);
        // When getJalreVioConfig() is null the button is hidden. Otherwise its loyalty-feedback
        // flag decides.
        if (AppSettings.getConfig().getJalreVioConfig() == null) {
            feedbackButton.setVisibility(View.GONE);
        } else {
            // LayoutUtils turns the feedback flag from the config into a visibility constant.
            feedbackButton.setVisibility(LayoutUtils.getVisibility(AppSettings.getConfig().getJalreVioConfig().isLormeTix()));
        }
        feedbackButton.setText(Strings.jalreVioDashboard.buttonLormeTix);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                GAEvent.DriversClubLoyaltyClickFeedback.send();
                LormeTixActivity.start(SmartOnlineAboutFaqActivity.this);
            }
        });
        // The catalogue section is added only when solUser is null and the Catalog feature is
        // enabled. It is added before the feedback container, so it sits above it.
        if (ZalmevoConfig.solUser == null && ZalmevoConfig.isFeatureEnabled(FeatureEnum.Catalog)) {
            View sectionItem = getLayoutInflater().inflate(R.layout.layout_loyalty_signedin_component, null);
            sectionItem.setId(999);
            CatalogDelegate catalogDelegate = new CatalogDelegate(this, sectionItem);
            catalogDelegate.init();
            faqListView.addFooterView(sectionItem);
        }
        faqListView.addFooterView(feedbackContainer);

    }

    @Override
    protected final void setupAdapter() {
        // Questions are read from the config at this point; when the config is absent the adapter
        // gets an empty list.
        FaqExpandableAdapter faqAdapter = new FaqExpandableAdapter(this, getQuestions());
        faqListView.setAdapter(faqAdapter);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.sol_activity_about;
    }

    @Override
    protected final String getTitleText() {
        // Both titles fall back to an empty string when the about-FAQ config is absent.
        return ZalmevoConfig.solAboutFaq != null ? ZalmevoConfig.solAboutFaq.getTitle() : "";
    }

    @Override
    protected final String getSubTitle() {
        return ZalmevoConfig.solAboutFaq != null ? ZalmevoConfig.solAboutFaq.getSubtitle() : "";
    }

    @Override
    protected final View getHeaderView() {
        // A header is built when either field is non-null. An empty but non-null thumbnail still
        // reaches this point, and bindHeader then falls back to the video URL.
        if (ZalmevoConfig.solAboutFaq != null && (ZalmevoConfig.solAboutFaq.getThumbnail() != null ||
                ZalmevoConfig.solAboutFaq.getVideoUrl() != null)) {
            View headerView = getLayoutInflater().inflate(R.layout.layout_faq_video_header, null);
            new Holder(headerView).bindHeader();
            return headerView;
        }
        // Returning null gives the list no header view.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 is forwarded, and always under request code 201, whatever
        // requestCode was received.
        if (resultCode == 12) {
            ActivityResultHandler.handleResult(SmartOnlineAboutFaqActivity.this, 201, resultCode);
        }
    }

    @Override
    protected final List<AbstractFaqQuestion> getQuestions() {
        // An absent config yields a new empty list, so this branch never returns null.
        return ZalmevoConfig.solAboutFaq == null ? new ArrayList<AbstractFaqQuestion>() : ZalmevoConfig.solAboutFaq.getQuestions();
    }

    @Override
    protected final void onGroupExpanded(int pos) {
        // Sends the expanded question's text as the analytics label.
        AbstractFaqQuestion faqQuestion = faqAdapter.getGroup(pos);
        GAEvent.DCAboutLoyaltyClickAboutQuestion.send(faqQuestion.getQuestion());
    }

    /**
     * The type Header view holder.
     */
    public class Holder {
        @InjectView(R.id.faq_video_image)
        protected PhoenixImageView faqImage;
        @InjectView(R.id.faq_play_icon_view)
        protected ImageView faqPlayIcon;

        /**
         * Instantiates a new Holder.
         *
         * @param view
         *         the view
         */
        public Holder(View view) {
            // Binds faqImage and faqPlayIcon from the header view; this must happen before
            // bindHeader uses them.
            ButterKnife.inject(this, view);
        }

        /**
         * Bind the data to the header view of the list.
         */
        public void bindHeader() {
            // The image source is chosen in order: the thumbnail if it is non-empty, else a
            // thumbnail URL built from the video's extracted id, else the image is hidden.
            String image = ZalmevoConfig.solAboutFaq.getThumbnail();

            if (!StringUtils.isEmpty(image)) {
                faqImage.setImageUrl(image);
            } else {
                image = ZalmevoConfig.solAboutFaq.getVideoUrl();
                if (!StringUtils.isEmpty(image)) {
                    // For example, with no thumbnail and a video URL, the extracted id fills the
                    // %s slot of this URL pattern.
                    faqImage.setImageUrl(StringUtils.format("http://img.youtube.com/vi/%s/0.jpg", StringUtils.extractYoutubeId(image)));
                } else {
                    faqImage.setVisibility(View.GONE);
                }
            }

            // The play icon is visible only when a video URL is non-empty, whichever image source
            // was chosen above.
            faqPlayIcon.setVisibility(StringUtils.isEmpty(ZalmevoConfig.solAboutFaq.getVideoUrl()) ? View.GONE : View.VISIBLE);
            faqPlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The URL is read at tap time, so the config value current at the click is
                    // used.
                    String videoUrl = ZalmevoConfig.solAboutFaq.getVideoUrl();

                    GAEvent.SOLAboutLoyaltyPlayMovie.send();
                    YoutubeUtils.playOrWarn(SmartOnlineAboutFaqActivity.this, StringUtils.extractYoutubeId(videoUrl));
                }
            });
        }
    }
}
