/*
 * Feeds a RecyclerView of leaderboard summary cards: one card per leaderboard, plus a trailing
 * add-vehicle card unless LeaderboardUtils says to hide it. updateLeaderboards stores the user
 * info and the list, decides whether the extra card exists and asks for a full rebind.
 * onBindViewHolder then fills each card from those fields, treating the index equal to the list
 * size as the add-vehicle card. Each view holder passes clicks on its layout, with its adapter
 * position, to one shared listener that checks connectivity and then starts an activity or shows
 * an info dialog.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.business.challenge.LeaderboardUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.shelldrive.dialog.InfoDialogFragment;
import com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard.LeaderboardListActivity;
import com.cynovia.common.T;
import com.cynovia.common.AppSettings;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is the adapter that handles the rankings list view.
 */
public class LeaderboardsSummaryAdapter extends RecyclerView.Adapter<LeaderboardsSummaryAdapter.LeaderboardViewHolder> {

    /**
     * Context used to start activities and show dialogs
     */
    private Context context;

    /**
     * Starts empty so the item count and binding work before updateLeaderboards is called;
     * updateLeaderboards replaces this reference with the list it receives.
     */
    private List<ShelldriveLeaderboard> leaderboards = new ArrayList<>();

    /**
     * Stays null until updateLeaderboards is called; while it is null, binding does not touch the
     * user count, position change or rank fields of a leaderboard card.
     */
    private ShelldriveUserInfo userInfo;

    /**
     * The shared formatter for thousands grouping
     */
    private DecimalFormat numberFormat;

    /**
     * True by default, so before any update the adapter shows exactly one item: the add-vehicle
     * card at position 0, which equals the size of the empty list.
     */
    private boolean showAddVehicle = true;

    /**
     * Default constructor
     *
     * @param context The context used to start activities and show dialogs
     */
    public LeaderboardsSummaryAdapter(Context context) {
        this.context = context;
        // Groups digits by three and prints no decimals, so 1234567 becomes "1,234,567" with the
        // default grouping separator.
        numberFormat = new DecimalFormat("#,###,###,##0");

        // Only the first character of the configured separator is used, so a separator "." turns
        // 1234567 into "1.234.567"; an empty setting keeps the default locale separator.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        if (!StringUtils.isEmpty(AppSettings.getConfiguration().getThousandSeparator())) {
            dfs.setGroupingSeparator(AppSettings.getConfiguration().getThousandSeparator().charAt(0));
        }
        numberFormat.setDecimalFormatSymbols(dfs);
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_leaderboard_summary_item, parent, false);
        LeaderboardViewHolder viewHolder = new LeaderboardViewHolder(v);
        // Every holder shares the same adapter-level listener, which reads the adapter's current
        // list when the click happens, not when the holder was created.
        viewHolder.clickListener = itemClickListener;
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {

        // The index equal to the list size can only be reached when showAddVehicle made
        // getItemCount one larger than the list.
        if (position == leaderboards.size()) {
            if (AppSettings.getConfiguration().getShelldrive() != null) {
                holder.image.setImageUrl(AppSettings.getConfiguration().getShelldrive().getAddYourVehicleImage(), R.drawable.dashboard_card_loading_beta, R.drawable.dashboard_card_loading_beta);
            } else {
                holder.image.setImageResource(R.drawable.dashboard_card_loading_beta);
            }
            holder.title.setText(T.driveRankingOverview.addVehicleTitle);
            holder.positionsChanged.setText(T.driveRankingOverview.addVehicleSubtitle);
            // The arrow and the texts are cleared because a recycled holder may still show values
            // from a leaderboard card.
            holder.positionsChanged.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.competingUsers.setText("");
            holder.userPosition.setText("");

        } else {
            ShelldriveLeaderboard leaderboard = leaderboards.get(position);
            // A market leaderboard gets a configured image and a fixed title; any other
            // leaderboard uses its own vehicle image, or the configured default image, and its
            // vehicle make as the title.
            if (LeaderboardUtils.isMarketLeaderboard(leaderboard)) {
                if (AppSettings.getConfiguration().getShelldrive() != null) {
                    holder.image.setImageUrl(AppSettings.getConfiguration().getShelldrive().getLocalMarketRankingLeaderboardImage(), R.drawable.dashboard_card_loading_beta, R.drawable.dashboard_card_loading_beta);
                } else {
                    holder.image.setImageResource(R.drawable.dashboard_card_loading_beta);
                }

                holder.title.setText(T.driveLeaderboard.marketLeaderboardText);
            } else {
                // Stays null if the leaderboard has no vehicle image and the configuration has no
                // shelldrive section.
                String imageUrl = null;
                if (!StringUtils.isEmpty(leaderboard.getVehicleImage())) {
                    imageUrl = AvatarUtils.getFullImageUrl(leaderboard.getVehicleImage());
                } else {
                    if (AppSettings.getConfiguration().getShelldrive() != null) {
                        imageUrl = AppSettings.getConfiguration().getShelldrive().getDefaultVehicleLeaderboardImage();
                    }
                }

                holder.image.setImageUrl(imageUrl, R.drawable.dashboard_card_loading_beta, R.drawable.dashboard_card_loading_beta);
                holder.title.setText(leaderboard.getVehicleMake());
            }


            // Without user info, only the image and title of a leaderboard card are set.
            if (userInfo != null) {
                holder.competingUsers.setText(StringUtils.format(T.driveLeaderboard.userNumber, numberFormat.format(leaderboard.getTotalUsers())));

                if (userInfo.getNumberOfJourneys() > 0) {
                    if (leaderboard.getUserPosition() != null && leaderboard.getLastViewedPosition() != null) {
                        // A lower position is a better rank: position 5 against a last viewed
                        // position of 8 gives -3, which shows the up arrow and 3 positions.
                        int diff = leaderboard.getUserPosition() - leaderboard.getLastViewedPosition();

                        if (diff == 0) {
                            holder.positionsChanged.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else if (diff < 0) {
                            holder.positionsChanged.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
                        } else {
                            holder.positionsChanged.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
                        }
                        // The absolute value is used because the arrow already shows the
                        // direction.
                        holder.positionsChanged.setText(StringUtils.format(T.driveRanking.positionsText, Math.abs(diff)));
                    } else {
                        // If either position is missing, the card shows the no-connection progress
                        // text and no arrow.
                        holder.positionsChanged.setText(T.driveRankingOverview.userProgressNoConnection);
                        holder.positionsChanged.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    // Shows, for example, "#12"; blank when the position is unknown.
                    holder.userPosition.setText(leaderboard.getUserPosition() != null ? "#" + leaderboard.getUserPosition() : "");
                } else {
                    // A user with no journeys gets no rank details, and the fields are cleared so
                    // recycled values do not stay.
                    holder.positionsChanged.setText("");
                    holder.positionsChanged.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.userPosition.setText("");
                }
            }


        }
    }

    /**
     * Gets the item count based on the leaderboard list
     *
     * @return The item count
     */
    @Override
    public int getItemCount() {
        // For example, three leaderboards give four items when the add-vehicle card is shown and
        // three when it is hidden.
        return showAddVehicle ? leaderboards.size() + 1 : leaderboards.size();
    }

    public final void updateLeaderboards(ShelldriveUserInfo userInfo, List<ShelldriveLeaderboard> leaderboards) {
        this.leaderboards = leaderboards;
        this.userInfo = userInfo;
        // Recomputed on every update, so the extra card can appear or disappear with a new list.
        showAddVehicle = !LeaderboardUtils.shouldHideAddVehicle(leaderboards);
        // A full rebind is requested because the whole list is replaced.
        notifyDataSetChanged();
    }

    /**
     * The view holder used by the leaderboard summary adapter. Holds the views for better re use(Recycling effect)
     */
    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MGTextView title;
        public MGTextView positionsChanged;
        public MGTextView competingUsers;
        public MGTextView userPosition;
        public PhoenixImageView image;
        public View layout;
        public OnItemClickListener clickListener;

        public LeaderboardViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.ranking_overview_layout);
            image = (PhoenixImageView) v.findViewById(R.id.ranking_overview_image);
            competingUsers = (MGTextView) v.findViewById(R.id.ranking_overview_competing_users);
            title = (MGTextView) v.findViewById(R.id.ranking_overview_title);
            positionsChanged = (MGTextView) v.findViewById(R.id.ranking_overview_positions_changed);
            userPosition = (MGTextView) v.findViewById(R.id.ranking_overview_user_position);
            // Only the inner layout view is registered, so only taps on it reach the listener.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // RecyclerView reports NO_POSITION (-1) for a holder that is not bound to an item; the
            // shared listener ignores negative positions.
            clickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Handles clicks on the summary items: opens the add vehicle screen or the leaderboard details,
     * or shows a dialog when there is no connection.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Nothing happens without a context or with a negative position.
            if (context != null && position >= 0) {
                if (NetworkUtils.isConnected()) {
                    // Uses the same rule as binding: the index equal to the list size is the
                    // add-vehicle card.
                    if (position == leaderboards.size()) {
                        GAEvent.ShelldriveHomeAddVehicle.send();
                        ZalmevoMiGarageVehicleListActivity.start(context, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE);
                    } else {
                        // Passes the whole list together with the selected leaderboard and the
                        // user info.
                        LeaderboardListActivity.start(context, leaderboards, leaderboards.get(position), userInfo);
                    }
                } else {
                    // Picks the offline message for the tapped card type; the cast requires the
                    // context to be an Activity.
                    InfoDialogFragment.newInstance(position == leaderboards.size() ?
                            T.driveRankingOverview.addVehicleNoConnection :
                            T.driveRankingOverview.loadDetailsNoConnection)
                            .show(((Activity) context).getFragmentManager(), "dialog");
                }

            }
        }
    };

    /**
     * Receives the adapter position of a tapped summary card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
