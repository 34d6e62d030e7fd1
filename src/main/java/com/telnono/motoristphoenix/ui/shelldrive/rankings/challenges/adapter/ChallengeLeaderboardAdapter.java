/*
 * Feeds a sticky-header list with challenge participants, grouping them under one of two headers
 * by whether each participant's checkpoints are met, and can append a loader row after the last
 * participant. Callers add pages with addParticipants and wrap each fetch in startLoading and
 * stopLoading, which show or hide the loader row, pass the loading state to the scroll listener
 * and refresh the list. Row count, view type and header id all come from the shared participant
 * list and the loaderVisible flag, so those two should change only through these methods.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallengeParticipant;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.ChallengesLeaderboardItemView;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.listener.EndlessScrollListener;
import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter for the rankings list within a challenge
 */
public class ChallengeLeaderboardAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<ShelldriveChallengeParticipant> participants;
    private ShelldriveChallenge challenge;
    private EndlessScrollListener scrollListener;
    /**
     * When true, the list has one extra row after the participants, so valid positions run from 0
     * to the participant count inclusive.
     */
    private boolean loaderVisible = false;
    private Context context;

    public ChallengeLeaderboardAdapter(final Context context, final List<ShelldriveChallengeParticipant> participants,
                                       ShelldriveChallenge challenge, EndlessScrollListener scrollListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Copied so that addParticipants grows the adapter's own list rather than the caller's.
        this.participants = new ArrayList<>(participants);
        this.challenge = challenge;
        this.scrollListener = scrollListener;
    }

    @Override
    public int getCount() {
        // For example, 20 participants with the loader shown give 21 rows.
        int size = participants.size();
        if (loaderVisible) {
            size++;
        }
        return size;
    }

    @Override
    public Object getItem(final int i) {
        return getParticipant(i);
    }

    public final ShelldriveChallengeParticipant getParticipant(final int i) {
        return participants.get(i);
    }

    @Override
    public long getItemId(final int i) {
        return 0;
    }

    /**
     * Id 1 groups participants whose checkpoints are met and id 0 groups the rest; rows that share
     * an id share a header.
     */
    @Override
    public final long getHeaderId(int position) {
        // The loader row takes the last participant's header id so it stays in that section; with
        // 20 participants, position 20 becomes 19.
        if (loaderVisible && position == participants.size()) {
            position--;
        }
        // With no participants and the loader shown, the position drops to -1, and that case
        // returns id 0 instead of indexing the list.
        return position >= 0 ? (participants.get(position).areCheckpointsMet() ? 1 : 0) : 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup viewGroup) {
        View rowView = convertView;
        ItemViewHolder holder = null;

        // A new row is built for its view type: a participant row is a
        // ChallengesLeaderboardItemView whose holder sits in its tag, while the loader row is
        // inflated and gets no holder.
        if (rowView == null) {
            if (getItemViewType(position) == 0) {

                rowView = new ChallengesLeaderboardItemView(context);
                holder = new ItemViewHolder();

                holder.itemView = (ChallengesLeaderboardItemView) rowView;

                rowView.setTag(holder);
            } else {
                rowView = inflater.inflate(R.layout.layout_loader_row, viewGroup, false);
            }
        } else {
            // Because two view types are reported, a recycled view comes back with the same type
            // as the position, so the tag holds an ItemViewHolder for participant rows.
            if (getItemViewType(position) == 0) {
                holder = (ItemViewHolder) rowView.getTag();
            }
        }

        // holder is set for type 0 on both the new-view and recycled-view paths, so it is never
        // null here.
        if (getItemViewType(position) == 0) {

            ShelldriveChallengeParticipant participant = participants.get(position);
            holder.itemView.bind(participant, challenge);
        }

        return rowView;
    }

    @Override
    public final View getHeaderView(final int position, final View convertView, final ViewGroup viewGroup) {
        HeaderViewHolder holder;
        View view;
        ShelldriveChallengeParticipant participant = participants.get(position);
        // Header views are recycled like rows, and the ButterKnife-bound holder is kept in the tag
        // so the view lookups run once for each inflated header.
        if (convertView == null) {
            view = inflater.inflate(R.layout.layout_challenge_leaderboard_header_item, viewGroup, false);
            holder = new HeaderViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The icon and text come from the HeaderType that matches the same flag getHeaderId uses,
        // so each header's content agrees with its grouping.
        if (participant.areCheckpointsMet()) {
            holder.headerIcon.setImageDrawable(ResourcesCompat.getDrawable(inflater.getContext().getResources(), HeaderType.CHECKPOINTS_MET.getIconId(), null));
            holder.headerText.setText(HeaderType.CHECKPOINTS_MET.getText());
        } else {
            holder.headerIcon.setImageDrawable(ResourcesCompat.getDrawable(inflater.getContext().getResources(), HeaderType.CHECKPOINTS_NOT_MET.getIconId(), null));
            holder.headerText.setText(HeaderType.CHECKPOINTS_NOT_MET.getText());
        }
        return view;
    }

    @Override
    public int getItemViewType(final int position) {
        // the loader row, when shown, follows the last participant
        return loaderVisible && (participants.size() == position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a participant row and type 1 is the loader row, as returned by
        // getItemViewType.
        return 2;
    }

    /**
     * Adds the next page after the current entries and refreshes; if the loader row is shown, it
     * stays after them.
     */
    public final void addParticipants(final List<ShelldriveChallengeParticipant> entries) {
        participants.addAll(entries);
        notifyDataSetChanged();
    }

    public final void startLoading() {
        // The guard makes repeated calls do nothing, so the scroll listener and the list are only
        // told about a real change.
        if (!loaderVisible) {
            loaderVisible = true;
            scrollListener.setLoading(true);
            notifyDataSetChanged();
        }
    }

    public final void stopLoading() {
        // Hides the loader row so the count drops back to the participant count, and clears the
        // scroll listener's loading state.
        if (loaderVisible) {
            loaderVisible = false;
            scrollListener.setLoading(false);
            notifyDataSetChanged();
        }
    }

    private static class ItemViewHolder {
        private ChallengesLeaderboardItemView itemView;
    }

    @SuppressWarnings("UnusedDeclaration")
    public class HeaderViewHolder {
        @InjectView(R.id.challenges_leaderboard_list_header_icon)
        protected ImageView headerIcon;

        @InjectView(R.id.challenges_leaderboard_list_header_text)
        protected MGTextView headerText;

        public HeaderViewHolder(final View headerView) {
            ButterKnife.inject(this, headerView);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    private enum HeaderType {

        CHECKPOINTS_MET(R.drawable.check_label_icon_small, T.driveChallengeLeaderboard.qualifyingCriteriaYes),
        CHECKPOINTS_NOT_MET(R.drawable.x_label_icon_small, T.driveChallengeLeaderboard.qualifyingCriteriaNo);

        private int iconId;
        private String text;

        HeaderType(final int iconId, final String text) {
            this.iconId = iconId;
            this.text = text;
        }

        public final int getIconId() {
            return iconId;
        }

        public final String getText() {
            return text;
        }
    }
}
