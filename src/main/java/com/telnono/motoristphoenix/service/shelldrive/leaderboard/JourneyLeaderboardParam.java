package com.telnono.motoristphoenix.service.shelldrive.leaderboard;

import com.telnono.motoristphoenix.service.shelldrive.ShelldriveRequest;

/**
 * Class for the request parameter for journey leaderboard.
 *
 */
public class JourneyLeaderboardParam extends ShelldriveRequest {

    /**
     * The index to begin the page at; no range check is done here.
     */
    private int startingFrom;

    /**
     * The number of entries asked for; zero or negative values are not rejected here.
     */
    private int count;

    private String rankingType;

    private String vehicleMake;

    private LeaderboardOrdering ordering;

    /**
     * Constructor
     *
     * @param accessToken   The access token.
     * @param startingFrom  The starting index.
     * @param count         The count.
     * @param rankingType   The type of ranking.
     * @param vehicleMake   The vehicle make.
     * @param leaderboardOrdering The leaderboard ordering based on LeaderboardOrdering.
     */
    public JourneyLeaderboardParam(String accessToken, int startingFrom, int count, String rankingType,
                                   String vehicleMake, LeaderboardOrdering leaderboardOrdering) {
        // The access token is handed to ShelldriveRequest; the remaining fields belong to this
        // class.
        super(accessToken);
        this.startingFrom = startingFrom;
        this.count = count;
        // May be null, since the ordering is not checked.
        this.ordering = leaderboardOrdering;
        this.rankingType = rankingType;
        this.vehicleMake = vehicleMake;
    }

    /**
     * The index to start from.
     *
     * @return The starting from.
     */
    public final int getStartingFrom() {
        return startingFrom;
    }

    /**
     * The count.
     *
     * @return The count.
     */
    public final int getCount() {
        return count;
    }

    /**
     * The type of ranking.
     *
     * @return The ranking type.
     */
    public final String getRankingType() {
        return rankingType;
    }

    /**
     * The vehicle make.
     *
     * @return The vehicle make.
     */
    public final String getVehicleMake() {
        return vehicleMake;
    }

    /**
     * Return the leaderboard ordering.
     *
     * @return The leaderboard ordering.
     */
    public final LeaderboardOrdering getOrdering() {
        return ordering;
    }

    /**
     * Enums for the ordering.
     * each order has its own parameter value
     */
    public enum LeaderboardOrdering {
        /**
         * Each constant carries a fixed integer; distanceOrder, for example, gives 4.
         */
        efficiencyOrder(2), distanceOrder(4), experienceOrder(6);

        private int param;

        LeaderboardOrdering(int param) {
            this.param = param;
        }

        /**
         * The ordering parameter.
         *
         * @return The integer param.
         */
        public int getParam() {
            // Read this value rather than ordinal(), because the two differ (efficiencyOrder is
            // ordinal 0 but param 2).
            return param;
        }
    }
}
