/*
 * Shows one challenge's details: a header image pager, the description, a terms link, start and
 * end dates, a sponsor grid and a leave button. start puts the challenge into the intent as a
 * serializable extra, and onCreateBase reads it back before filling any view, so the screen must
 * be launched with that extra. Time on screen is measured from onResumeBase to onPauseBase and
 * sent as an analytics event with the challenge id. A confirmed leave and the back press each set
 * the result code the caller receives for this request.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.challenge.ChallengeBusiness;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.ui.shelldrive.dialog.ShelldriveChallengeLeaveDialogFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter.ResourcesPagerAdapter;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChallengeInformationActivity extends BaseActionBarActivity implements View.OnClickListener{
    GridLayout sponsorsGrid;
    private ImageView playIcon;

    private long startTime;

    /**
     * Selected challenge
     */
    ShelldriveChallenge challenge;


    /**
     * Start activity
     *
     * @param activity Activity calling
     * @param challenge Challenge to show
     */
    public static void start(Activity activity, final ShelldriveChallenge challenge) {
        Intent intent = new Intent(activity, ChallengeInformationActivity.class);
        intent.putExtra("ChallengeArg", challenge);
        // Request code 111 is used. The caller gets RESULT_OK after a confirmed leave and
        // RESULT_CANCELED after a back press.
        activity.startActivityForResult(intent, 111);
    }

    /**
     * On page change for the viewpager with the images
     */
    private ViewPager.OnPageChangeListener pageChangeListener= new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updatePlayIcon(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updatePlayIcon(int resourcePosition) {
        // Indexes the challenge's resource list by pager position, so the position must lie within
        // that list. The icon fades in when the resource has a video URL and fades out when it is
        // empty.
        ShelldriveChallenge.Resource resource = challenge.getResources().get(resourcePosition);
        playIcon.animate().alpha(StringUtils.isEmpty(resource.getVideoUrl()) ? 0 : 1);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        playIcon = (ImageView) findViewById(R.id.information_header_play_icon);
        sponsorsGrid = (GridLayout) findViewById(R.id.sponsors_grid_layout);
        RelativeLayout topBar = (RelativeLayout) findViewById(com.apptentive.android.sdk.R.id.action_bar);
        ViewPager headerViewPager = (ViewPager) findViewById(R.id.information_header_view_pager);
        MGTextView descriptionText = (MGTextView) findViewById(R.id.information_description_text);
        MGTextView termsAndConditionsText = (MGTextView) findViewById(R.id.information_terms_conditions_text);
        MGTextView startDate = (MGTextView) findViewById(R.id.start_date);
        MGTextView endDate = (MGTextView) findViewById(R.id.end_date);
        MGTextView sponsorsTitle = (MGTextView) findViewById(R.id.sponsors_title);
        MGTextView leaveButton = (MGTextView) findViewById(R.id.leave_challenge_button);
        View divider = findViewById(R.id.divider);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.challenges_featured_indicator);

        // Every later step reads challenge, so it must be loaded before the views are filled. A
        // launch with no extras fails here.
        challenge = (ShelldriveChallenge) getIntent().getExtras().getSerializable("ChallengeArg");

        //Action bar
        backButton.setImageResource(R.drawable.close_tapbar);
        setTitles(T.driveChallengeDetails.title, challenge.getName());
        topBar.setBackgroundResource(R.color.white);

        //Header images
        headerViewPager.addOnPageChangeListener(pageChangeListener);
        // The header pages come straight from the challenge's resource list, the same list that
        // updatePlayIcon indexes by page position.
        ResourcesPagerAdapter adapter = new ResourcesPagerAdapter(challenge.getResources());
        headerViewPager.setAdapter(adapter);

        //Description
        descriptionText.setText(challenge.getDescription());

        //Terms and conditions
        termsAndConditionsText.setPaintFlags(termsAndConditionsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsAndConditionsText.setOnClickListener(this);

        //Dates
        SimpleDateFormat dateFormat = new SimpleDateFormat(ZalmevoConfig.getConfig().getDateFormat());
        // Both dates use the date pattern from the app configuration.
        startDate.setText(dateFormat.format(challenge.getStartDate()));
        endDate.setText(dateFormat.format(challenge.getEndDate()));

        //Sponsors
        if (challenge.getSponsors() != null && !challenge.getSponsors().isEmpty()) {
            sponsorsTitle.setVisibility(View.VISIBLE);

            // Counts rows at five per row, rounded up: 7 sponsors give (6/5)+1 = 2 rows, and 5
            // sponsors give (4/5)+1 = 1 row.
            final int rowCount = ((challenge.getSponsors().size() - 1) / 5) + 1;
            // Icon size and row spacing are given in dp and converted to pixels for the layout
            // params.
            final int sponsorSize = DimensionUtils.dpToPx(this, 56);
            final int verticalMargin = DimensionUtils.dpToPx(this, 12);
            // Sponsors are laid out once the grid has a width, five per row
            LayoutUtils.runAfterLayout(sponsorsGrid, new Runnable() {
                @Override
                public void run() {
                    // Shares the width left after five icons among the four gaps of a row. A 380
                    // px grid with 60 px icons gives (380-300)/4 = 20 px per gap. The grid width
                    // is only known once layout has run, which is why this code runs after layout.
                    final int MARGIN_BETWEEN_SPONSORS_PX = (sponsorsGrid.getWidth() - (sponsorSize * 5)) / 4;
                    int sponsorCounter = 1;
                    for(ShelldriveChallenge.Sponsor sponsor : challenge.getSponsors()) {
                        PhoenixImageView imageView = new PhoenixImageView(ChallengeInformationActivity.this);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageUrl(sponsor.getImageUrl());

                        sponsorsGrid.addView(imageView);
                        // addView comes first so that the child already carries GridLayout params,
                        // which are then cast and sized here.
                        GridLayout.LayoutParams params = (GridLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = sponsorSize;
                        params.height = sponsorSize;
                        // Every fifth sponsor ends its row and gets no right margin: counters 5
                        // and 10 get 0, and the others get the computed gap.
                        int marginBetweenSponsorsPx = (sponsorCounter % 5 == 0) ? 0: MARGIN_BETWEEN_SPONSORS_PX;
                        // Gives this sponsor's row, counted from 1: counter 6 gives (5/5)+1 = 2.
                        // Only rows before the last get a bottom margin.
                        int currentRow = (sponsorCounter - 1) / 5 + 1;
                        params.setMargins(0, 0, marginBetweenSponsorsPx, currentRow < rowCount ? verticalMargin : 0);

                        sponsorCounter++;
                    }
                }
            });
        } else {
            sponsorsTitle.setVisibility(View.GONE);
        }


        leaveButton.setOnClickListener(this);

        //Show leave button if they are joined and there is time running
        boolean showLeaveButton = challenge.hasUserJoined() && Calendar.getInstance().getTime().before(challenge.getEndDate());
        // The leave button and its divider are hidden unless the user has joined and the current
        // time is before the end date.
        if (!showLeaveButton) {
            leaveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        
        //Init play icon
        if (challenge.getResources().size() > 0)
            updatePlayIcon(0);

        //Init indicator
        if(challenge.getResources().size() > 1) {
            // The page indicator is shown only when there is more than one header page to move
            // between.
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(headerViewPager);
        }else{
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Reset on each resume so that each visible stretch is timed on its own.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // Skips the event when no challenge was loaded, since the event needs its id.
        if (challenge != null) {
            GAEvent.ShelldriveChallengeDetailTime.sendTimedEvent(System.currentTimeMillis() - startTime, challenge.getId());
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_challenge_information;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information_terms_conditions_text:
                // Opens the terms screen with the challenge's terms text, which that screen
                // renders as HTML.
                ChallengeInformationTermsAndConditionsActivity.start(this, challenge.getTermsAndConditions());
                break;
            case R.id.leave_challenge_button:
                ShelldriveChallengeLeaveDialogFragment fragment = ShelldriveChallengeLeaveDialogFragment.newInstance(
                        challenge.getId());
                fragment.setListener(new ShelldriveChallengeLeaveDialogFragment.OnLeaveListener() {
                    @Override
                    public final void onLeaveConfirmed() {
                        // The result is set and the activity closes as soon as the leave call
                        // returns.
                        ChallengeBusiness.leaveChallenge(challenge, null);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                fragment.show(getFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel code is set before super so that it is in place when the activity finishes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
