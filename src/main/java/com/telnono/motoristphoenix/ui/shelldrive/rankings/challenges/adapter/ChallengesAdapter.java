/*
 * Lays out the challenge overview as one RecyclerView with up to three sections in fixed order:
 * active, available and ended. Each section is a header row followed by one row per challenge.
 * Above them sits at most one top row: an empty-available notice when nothing is available but
 * other challenges exist, otherwise the featured carousel when any featured challenge is held. A
 * loader row is added at the end while more items load. getItemCount, getItemViewType and
 * getSectionPosition each rebuild this layout from the lists, so they must stay in agreement.
 * Holders bind the section list and index they are given, and clicks go to the item listener.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge.Status;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.helper.ChallengeDateHelper;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.EndlessListener;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChallengesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told each time the loader row is shown or hidden.
     */
    private EndlessListener endlessListener;
    private LayoutInflater inflater;
    /**
     * Carousel pages, drawn only from the available challenges, so each featured challenge also
     * appears as a row in the available section.
     */
    private List<ShelldriveChallenge> featuredChallenges;
    private List<ShelldriveChallenge> availableChallenges;
    private List<ShelldriveChallenge> activeChallenges;
    private List<ShelldriveChallenge> endedChallenges;
    private ItemClickListener itemClickListener;
    /**
     * True while the loader row is counted as the last row.
     */
    private boolean loadingMore;

    public ChallengesAdapter(Context context, EndlessListener endlessListener) {
        loadingMore = false;
        inflater = LayoutInflater.from(context);
        this.endlessListener = endlessListener;
    }

    /**
     * The map must hold a list for each of the three statuses, since each one is copied into a new
     * ArrayList; the copies keep later appends from changing the caller's lists. The featured list
     * takes, in order, the first five available challenges that are featured and not yet joined.
     * With seven such challenges, the loop stops before the sixth.
     */
    public void setChallenges(Map<Status, List<ShelldriveChallenge>> challenges) {
        availableChallenges = new ArrayList<>(challenges.get(Status.AVAILABLE));
        activeChallenges = new ArrayList<>(challenges.get(Status.ACTIVE));
        endedChallenges = new ArrayList<>(challenges.get(Status.ENDED));
        featuredChallenges = new ArrayList<>();
        for(int i = 0, size = availableChallenges.size(); i < size; ++i) {
            if(featuredChallenges.size() >= 5) {
                break;
            }
            ShelldriveChallenge challenge = availableChallenges.get(i);
            if(challenge.isFeatured() && !challenge.hasUserJoined()) {
                featuredChallenges.add(challenge);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Show endless loader
     */
    public void showLoader() {
        // The insert is announced at currentSize, which is read before the flag is set and is
        // exactly the index the loader row takes once getItemCount counts it. A second call while
        // already loading does nothing.
        if(!loadingMore) {
            final int currentSize = getItemCount();
            notifyItemInserted(currentSize);
            loadingMore = true;
            endlessListener.onLoadingChanged(loadingMore);
        }
    }

    /**
     * Hide endless loader.
     */
    public void hideLoader() {
        if(loadingMore) {
            // getItemCount still counts the loader at this point, so the count minus one is the
            // loader row's index. Clearing the flag first would point at the last challenge row
            // instead.
            notifyItemRemoved(getItemCount() - 1);
            loadingMore = false;
            endlessListener.onLoadingChanged(loadingMore);
        }
    }

    /**
     * Load more challenges.
     * @param challenges The challenges to add.
     */
    public void appendChallenges(List<ShelldriveChallenge> challenges) {
        // Needs setChallenges to have run first, since the section lists are created only there.
        // Each challenge is appended to the end of its status list.
        for(ShelldriveChallenge challenge : challenges) {
            switch(challenge.getStatus()) {
            case ACTIVE:
                activeChallenges.add(challenge);
                break;
            case AVAILABLE:
                availableChallenges.add(challenge);
                // Unlike setChallenges, a featured challenge is added here without the five-page
                // cap or the joined check.
                if(challenge.isFeatured()) {
                    featuredChallenges.add(challenge);
                }
                break;
            case ENDED:
                endedChallenges.add(challenge);
                break;
            }
        }
        // New rows can land inside earlier sections and can add headers or a top row, so every row
        // is rebound, which also refreshes the separators.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The three header types share one layout and holder; only the title set in
        // onBindViewHolder differs.
        switch(viewType) {
        case CellType.FEATURED_CHALLENGES:
            View view = inflater.inflate(R.layout.layout_challenges_featured_list_item, parent, false);
            return new FeaturedViewHolder(view, itemClickListener);
        case CellType.AVAILABLE_CHALLENGES_HEADER:
        case CellType.ACTIVE_CHALLENGES_HEADER:
        case CellType.ENDED_CHALLENGES_HEADER:
            view = inflater.inflate(R.layout.layout_challenges_list_header, parent, false);
            return new HeaderViewHolder(view);
        case CellType.AVAILABLE_CHALLENGE:
            view = inflater.inflate(R.layout.layout_challenges_available_list_item, parent, false);
            return new AvailableViewHolder(view, itemClickListener);
        case CellType.EMPTY_AVAILABLE_VIEW:
            view = inflater.inflate(R.layout.view_empty_available_challenges, parent, false);
            return new EmptyViewHolder(view);
        case CellType.ACTIVE_CHALLENGE:
            view = inflater.inflate(R.layout.layout_challenges_active_list_item, parent, false);
            return new ActiveViewHolder(view, itemClickListener);
        case CellType.ENDED_CHALLENGE:
            view = inflater.inflate(R.layout.layout_challenges_ended_list_item, parent, false);
            return new EndedViewHolder(view, itemClickListener);
        case CellType.LOADER_ROW:
            view = inflater.inflate(R.layout.layout_loader_row, parent, false);
            return new LoaderViewHolder(view);
        // Any other type, such as the -1 that getItemViewType returns for a position past every
        // row, gets no holder.
        default:
            return null;
        }
    }

    /**
     * Walks the sections in display order, keeping rowPosition as the index just before the
     * current section's header: 0 when a top row takes position 0, otherwise -1. A section covers
     * the positions after rowPosition up to rowPosition plus its row count, and its first position
     * is the header. Example: with a top row, 2 active and 3 available challenges place the active
     * header at 1, active rows at 2 and 3, the available header at 4 and available rows at 5 to 7.
     */
    @Override
    public int getItemViewType(int position) {
        int rowPosition = position;
        int length = countWithHeader(activeChallenges);
        int available = countWithHeader(availableChallenges);
        int ended = countWithHeader(endedChallenges);
        int featured = countWithHeader(featuredChallenges);
        //Empty available part
        if(available == 0 && (length > 0 || ended > 0)) {
            if(rowPosition == 0) {
                return CellType.EMPTY_AVAILABLE_VIEW;
            }
            rowPosition = 0;
        } else if(featured > 0) {
            if(rowPosition == 0) {
                return CellType.FEATURED_CHALLENGES;
            }
            rowPosition = 0;
        } else {
            rowPosition = -1;
        }
        //Active challenges part
        if(isInSection(position, rowPosition, length)) {
            return isSectionStart(position, rowPosition) ? CellType.ACTIVE_CHALLENGES_HEADER : CellType.ACTIVE_CHALLENGE;
        }
        //Available challenges part
        rowPosition += length;
        // Each section starts right after the previous one's header and rows, so rowPosition moves
        // on by the previous section's count.
        if(isInSection(position, rowPosition, available)) {
            return isSectionStart(position, rowPosition) ? CellType.AVAILABLE_CHALLENGES_HEADER : CellType.AVAILABLE_CHALLENGE;
        }
        //Ended challenges part
        rowPosition += available;
        if(isInSection(position, rowPosition, ended)) {
            return isSectionStart(position, rowPosition) ? CellType.ENDED_CHALLENGES_HEADER : CellType.ENDED_CHALLENGE;
        }
        // While loading, the position after the ended section is the loader row; anything else
        // falls through to -1.
        if(loadingMore) {
            return CellType.LOADER_ROW;
        }
        return -1;
    }

    private static boolean isSectionStart(int position, int rowPosition) {
        return position == rowPosition + 1;
    }

    /**
     * True for positions rowPosition+1 through rowPosition+size. A size of 0 matches nothing,
     * which skips empty sections.
     */
    private static boolean isInSection(int position, int rowPosition, int size) {
        return position > rowPosition && position <= rowPosition + size;
    }

    private static void bindHeader(HeaderViewHolder holder, String title) {
        holder.titleView.setText(title);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        // Dispatches on the type worked out for this position, so binding follows the same layout
        // as getItemViewType. Empty-notice and loader rows have nothing to bind.
        switch(getItemViewType(position)) {
        case CellType.FEATURED_CHALLENGES:
            final FeaturedViewHolder holder = (FeaturedViewHolder) itemHolder;
            final List<ShelldriveChallenge> featured = featuredChallenges;
            // Each bind sets the holder's own pager adapter again. The indicator is attached only
            // after the pager has that adapter, since it takes its pages from the adapter.
            holder.viewPager.setAdapter(holder.pagerAdapter);
            // The dots show only for two or more featured challenges; a single page hides them.
            if(featured.size() > 1) {
                holder.indicator.setVisibility(View.VISIBLE);
                holder.indicator.setViewPager(holder.viewPager);
            } else {
                holder.indicator.setVisibility(View.GONE);
            }
            holder.pagerAdapter.setFeaturedChallenges(featured);
            holder.pagerAdapter.setOnClickListener(new ChallengesOverviewPagerAdapter.OverviewClickListener() {
                @Override
                public void onChallengeClick(ShelldriveChallenge challenge) {
                    // The analytics event is sent before the tap is passed on to the item listener
                    // held by the holder.
                    GAEvent.ShelldriveChallengeOverviewFeaturedClick.send();
                    holder.listener.onItemClick(challenge);
                }
            });
            break;
        // Challenge rows are bound with their section list and the index from getSectionPosition,
        // so the holder can also tell whether the row is the section's last.
        case CellType.AVAILABLE_CHALLENGE:
            ((ChallengeViewHolder) itemHolder).bind(availableChallenges, getSectionPosition(position, Status.AVAILABLE));
            break;
        case CellType.ACTIVE_CHALLENGE:
            ((ChallengeViewHolder) itemHolder).bind(activeChallenges, getSectionPosition(position, Status.ACTIVE));
            break;
        case CellType.ENDED_CHALLENGE:
            ((ChallengeViewHolder) itemHolder).bind(endedChallenges, getSectionPosition(position, Status.ENDED));
            break;
        case CellType.AVAILABLE_CHALLENGES_HEADER:
            bindHeader((HeaderViewHolder) itemHolder, T.driveChallengesOverview.challengesAvailableText);
            break;
        case CellType.ACTIVE_CHALLENGES_HEADER:
            bindHeader((HeaderViewHolder) itemHolder, T.driveChallengesOverview.challengesActiveText);
            break;
        case CellType.ENDED_CHALLENGES_HEADER:
            bindHeader((HeaderViewHolder) itemHolder, T.driveChallengesOverview.challengesEndedText);
            break;
        default:
        }
    }

    /**
     * Sums the same parts that getItemViewType walks: one top row for the notice or the carousel,
     * each non-empty section with its header, and the loader row while loading. Example: no
     * featured challenges, 1 active, none available and 2 ended give 1 + 2 + 0 + 3 = 6 rows.
     */
    @Override
    public int getItemCount() {
        int rowCount = 0;
        int length = countWithHeader(activeChallenges);
        int available = countWithHeader(availableChallenges);
        int ended = countWithHeader(endedChallenges);
        int featured = countWithHeader(featuredChallenges);
        if(available == 0 && (length > 0 || ended > 0)) {
            ++rowCount;
        } else if(featured > 0) {
            ++rowCount;
        }
        rowCount += (length + available + ended);
        if(loadingMore) {
            ++rowCount;
        }
        return rowCount;
    }

    /**
     * Number of rows a section takes, its header included.
     */
    private static int countWithHeader(List<ShelldriveChallenge> list) {
        // Null lists count as empty, so counting works before setChallenges has created the lists.
        int size = list != null ? list.size() : 0;
        return size > 0 ? size + 1 : 0;
    }

    /**
     * Converts an adapter position into an index within the list of the given section.
     */
    private int getSectionPosition(int originalPosition, Status section) {
        // Subtracts every row above the section's first challenge, stopping at the given section:
        // the top row, then the active header and rows, the available header and rows, and the
        // ended header. Example: with a top row, 2 active and 3 available challenges, adapter
        // position 6 gives 6 - 1 - 1 - 2 - 1 = 1, the second available challenge.
        final int activeRowCount = activeChallenges.size();
        final int availableRowCount = availableChallenges.size();
        int rowPosition = originalPosition;
        // This agrees with the top-row rule in getItemCount for every position that holds a
        // challenge row. When nothing is available, a challenge row exists only if the active or
        // ended list is non-empty, and that is exactly when the notice is shown.
        if((featuredChallenges.size() > 0) || (availableRowCount == 0)) {
            --rowPosition;
        }
        if(section == Status.ACTIVE || section == Status.AVAILABLE || section == Status.ENDED) {
            if(activeRowCount > 0) {
                --rowPosition;
            }
        }
        if(section == Status.AVAILABLE
                || section == Status.ENDED) {
            if(activeRowCount > 0) {
                rowPosition -= activeRowCount;
            }
            if(availableRowCount > 0) {
                --rowPosition;
            }
        }
        if(section == Status.ENDED) {
            if(availableRowCount > 0) {
                rowPosition -= availableRowCount;
            }
            if(endedChallenges.size() > 0) {
                --rowPosition;
            }
        }
        return rowPosition;
    }

    public static interface ItemClickListener {
        void onItemClick(ShelldriveChallenge challenge);
    }

    /**
     * Shared base for the three challenge row holders. It binds the title, picture, separator and
     * click, and leaves the date and details text to each subclass's bindChallenge.
     */
    protected static abstract class ChallengeViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.challenge_date) public MGTextView challengeDate;
        @InjectView(R.id.challenge_title) public MGTextView challengeTitle;
        @InjectView(R.id.challenge_details) public MGTextView challengeDetails;
        @InjectView(R.id.challenge_user_position) public MGTextView challengeUserPosition;
        @InjectView(R.id.challenge_picture) public PhoenixImageView challengePicture;
        @InjectView(R.id.challenge_separator) public View challengeSeparator;
        private ItemClickListener clickListener;

        public ChallengeViewHolder(View view, ItemClickListener listener) {
            super(view);
            ButterKnife.inject(this, view);
            clickListener = listener;
        }

        /**
         * Set shared values for any challenge cell type.
         * @param challenges The challenges of the section.
         * @param position The position within the section.
         */
        public void bind(List<ShelldriveChallenge> challenges, int position) {
            final ShelldriveChallenge challenge = challenges.get(position);
            challengeTitle.setText(challenge.getName());
            challengePicture.setImageUrl(challenge.getThumbnailUrl(), new PhoenixImageView.Params().loadingAnimation(false)
                .fit(true)
                .centerCrop(true)
                .defaultResId(R.drawable.shelldrive_challenge_trophy_icon)
                .errorResId(R.drawable.shelldrive_challenge_trophy_icon));
            // Only the section's last row hides its separator. With 3 challenges, index 2 hides it
            // while 0 and 1 show it.
            challengeSeparator.setVisibility(position == (challenges.size() - 1) ? View.GONE : View.VISIBLE);
            // The click listener is replaced on every bind because holders are reused for other
            // challenges, and it captures this bind's challenge. With no item listener set, a
            // click does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null) {
                        clickListener.onItemClick(challenge);
                    }
                }
            });
            bindChallenge(challenge);
        }

        /**
         * Custom view bind.
         * @param challenge The challenge to show.
         */
        protected abstract void bindChallenge(ShelldriveChallenge challenge);
    }

    protected static class EndedViewHolder extends ChallengeViewHolder {
        /**
         * Built once per holder from the configured date pattern and reused for every ended row
         * the holder binds.
         */
        private SimpleDateFormat dateFormat;

        public EndedViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            dateFormat = new SimpleDateFormat(ZalmevoConfig.getInstance().getDateFormat());
        }

        @Override
        protected final void bindChallenge(ShelldriveChallenge challenge) {
            challengeDate.setText(dateFormat.format(challenge.getStartDate()) + " - " + dateFormat.format(challenge.getEndDate()));
            // Challenges whose checkpoints were met show the finishing position; the rest show the
            // XP earned.
            challengeDetails.setText(challenge.areCheckpointsMet() ?
                    StringUtils.format(T.driveChallenge.challengesFinishedAs, challenge.getPosition())
                    : StringUtils.format(T.driveChallenge.earnedXp, challenge.getXp()));
        }
    }

    protected static class AvailableViewHolder extends ChallengeViewHolder {
        public AvailableViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
        }

        @Override
        protected final void bindChallenge(ShelldriveChallenge challenge) {
            String date = ChallengeDateHelper.getDateText(challenge);
            //Add "Joined" tag if user has joined
            if(challenge.hasUserJoined()) {
                date = T.driveChallengesOverview.challengeJoined + " - " + date;
            }
            challengeDate.setText(date);
            challengeDetails.setText(challenge.getSubtitle());
        }
    }

    protected static class ActiveViewHolder extends ChallengeViewHolder {
        public ActiveViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
        }

        @Override
        protected final void bindChallenge(ShelldriveChallenge challenge) {
            challengeDate.setText(ChallengeDateHelper.getDateText(challenge));
            String distance;
            // Distance is held in metres: it is divided by 1609.34 for miles or by 1000 for
            // kilometres before formatting. For example, 5000 becomes about 3.107 mi or 5.0 km.
            if(AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getInstance().getDistanceUnit())) {
                distance = DistanceFormatter.format(challenge.getDistance().floatValue() / 1609.34f) + " " + T.driveGeneral.distanceAbbrMi;
            } else {
                distance = DistanceFormatter.format(challenge.getDistance().floatValue() / 1000f) + " " + T.driveGeneral.distanceAbbrKms;
            }
            challengeDetails.setText(StringUtils.format(T.driveChallengesOverview.challengesEfficiency, challenge.getEfficiency())
                    + " \u00b7 " + StringUtils.format(T.driveChallengesOverview.challengesXp, challenge.getXp())
                    + " \u00b7 " + distance);
            // The rank shows as a dash until checkpoints are met, then as # followed by the
            // position.
            String userPosition = "-";
            if(challenge.areCheckpointsMet()) {
                 userPosition = "#" + challenge.getPosition();
            }
            challengeUserPosition.setText(userPosition);
        }
    }

    protected static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public MGTextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view is itself the title text view, so the item view is
            // cast rather than searched.
            titleView = (MGTextView) itemView;
        }
    }

    protected static class LoaderViewHolder extends RecyclerView.ViewHolder {
        public LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the carousel row's pager and indicator plus its own page adapter, which is created
     * once with the holder and reused on every bind.
     */
    public static class FeaturedViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.challenges_featured_viewpager) public ViewPager viewPager;
        @InjectView(R.id.challenges_featured_indicator) public CirclePageIndicator indicator;
        public ChallengesOverviewPagerAdapter pagerAdapter;
        ItemClickListener listener;

        public FeaturedViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
            pagerAdapter = new ChallengesOverviewPagerAdapter(itemView.getContext());
        }
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder. -1 marks positions matching
     * none of them, so it must stay out of this set.
     */
    private static class CellType {
        public static final int FEATURED_CHALLENGES = 0;
        public static final int AVAILABLE_CHALLENGES_HEADER = 1;
        public static final int AVAILABLE_CHALLENGE = 2;
        public static final int EMPTY_AVAILABLE_VIEW = 3;
        public static final int ACTIVE_CHALLENGES_HEADER = 4;
        public static final int ACTIVE_CHALLENGE = 5;
        public static final int ENDED_CHALLENGES_HEADER = 6;
        public static final int ENDED_CHALLENGE = 7;
        public static final int LOADER_ROW = 8;
    }
}
