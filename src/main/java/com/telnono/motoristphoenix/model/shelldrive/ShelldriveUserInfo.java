/*
 * Holds a user's driving statistics, filled by Gson from a JSON object with capitalised keys and
 * kept as a row in a local ORMLite table. Each statistic is a boxed, nullable field, so a key
 * missing from the JSON stays null in memory and in its column. The getters unbox those fields and
 * turn null into 0. Some column names are public constants so other code can query by them. The
 * row id is generated by the database and is never carried by JSON or Java serialization.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@SuppressWarnings({"PMD"})
@DatabaseTable
public class ShelldriveUserInfo implements Serializable {

		public static final String AVERAGE_SMOOTH_SCORE_COLUMN_NAME = "averageSmoothScore";
		public static final String BEST_ROUTE_SMOOTH_COLUMN_NAME = "bestRouteSmoothScore";
		public static final String BEST_ROUTE_RATING_COLUMN_NAME = "bestRouteRating";
		// Holds "bestRouteBraking", the column of the bestRouteBraking field, while the BRAKING
		// constant below holds "bestRouteAcceleration", so choose these two by their value, not
		// their name.
		public static final String BEST_ROUTE_ACCELERATION_COLUMN_NAME = "bestRouteBraking";
		public static final String BEST_ROUTE_BRAKING_COLUMN_NAME = "bestRouteAcceleration";
		// Same value as AVERAGE_SMOOTH_SCORE_COLUMN_NAME; both refer to the one averageSmoothScore
		// column.
		public static final String AVERAGE_SMOOTH_COLUMN_NAME = "averageSmoothScore";

		private static final long serialVersionUID = 5644543894210650781L;

		// The database assigns this on insert; transient keeps it out of Java serialization and,
		// under Gson's default rules, out of JSON too.
		@DatabaseField(generatedId = true)
		private transient Long id;

		@SerializedName("OverallHarshBreaking")
		@DatabaseField
		private Float overallHarshBreaking;

		@SerializedName("TotalTime")
		@DatabaseField
		private Long totalTime;

		@SerializedName("TotalDistance")
		@DatabaseField
		private Float totalDistance;

		@SerializedName("NumberOfJourneys")
		@DatabaseField
		private Integer numberOfJourneys;

		@SerializedName("DistancesTravelledWithSilverTier")
		@DatabaseField
		protected Float distanceInSilver;

		@SerializedName("TotalPoints")
		@DatabaseField
		private Float totalPoints;

		@SerializedName("TotalRating")
		@DatabaseField
		protected Float totalRating;

		@SerializedName("DistancesTravelledWithGoldTier")
		@DatabaseField
		protected Float distanceInGold;

		@SerializedName("OverallHarshAcc")
		@DatabaseField
		private Float overallHarshAcc;

		@SerializedName("DistancesTravelledWithBronzeTier")
		@DatabaseField
		protected Float distanceInBronze;

		@SerializedName("OverallSmoothTripScore")
		@DatabaseField(columnName = AVERAGE_SMOOTH_SCORE_COLUMN_NAME)
		private Float averageSmoothScore;

		@SerializedName("BestTripPerformance")
		@DatabaseField(columnName = BEST_ROUTE_RATING_COLUMN_NAME)
		private Float bestRouteRating;

		@SerializedName("BestTripAcceleration")
		@DatabaseField(columnName = BEST_ROUTE_BRAKING_COLUMN_NAME)
		private Float bestRouteAcceleration;

		@SerializedName("BestTripBraking")
		@DatabaseField(columnName = BEST_ROUTE_ACCELERATION_COLUMN_NAME)
		private Float bestRouteBraking;

		// The JSON key must match the server's spelling exactly, or Gson leaves this field null
		// and its getter returns 0.
		@SerializedName("BestTripSmothScore")
		@DatabaseField(columnName = BEST_ROUTE_SMOOTH_COLUMN_NAME)
		private Float bestRouteSmoothScore;

		// Unlike the statistic getters, this returns the boxed value, which is null on an object
		// that ORMLite has not yet created or loaded.
		public Long getId() {
				return id;
		}

		// From here on, each getter unboxes its field and returns 0 for null, so a missing value
		// and a real zero look the same; for example, JSON without NumberOfJourneys makes
		// getNumberOfJourneys() return 0.
		public float getTotalDistance() {
				return (totalDistance != null) ? totalDistance : 0.0f;
		}

		public long getTotalTime() {
				return (totalTime != null) ? totalTime : 0;
		}

		public float getTotalPoints() {
				return (totalPoints != null) ? totalPoints : 0.0f;
		}

		public int getNumberOfJourneys() {
				return (numberOfJourneys != null) ? numberOfJourneys : 0;
		}

		public float getTotalRating() {
				return (totalRating != null) ? totalRating : 0.0f;
		}

		public float getDistanceInBronze() {
				return (distanceInBronze != null) ? distanceInBronze : 0.0f;
		}

		public float getDistanceInSilver() {
				return (distanceInSilver != null) ? distanceInSilver : 0.0f;
		}

		public float getDistanceInGold() {
				return (distanceInGold != null) ? distanceInGold : 0.0f;
		}

		public float getOverallHarshAcc() {
				return (overallHarshAcc != null) ? overallHarshAcc : 0.0f;
		}

		// Reads the field filled from the JSON key OverallHarshBreaking.
		public float getOverallHarshBraking() {
				return (overallHarshBreaking != null) ? overallHarshBreaking : 0.0f;
		}

		public float getAverageSmoothScore() {
				return (averageSmoothScore != null) ? averageSmoothScore : 0.0f;
		}

		public float getBestRouteRating() {
				return (bestRouteRating != null) ? bestRouteRating : 0.0f;
		}

		public float getBestRouteAcceleration() {
				return (bestRouteAcceleration != null) ? bestRouteAcceleration : 0.0f;
		}

		public float getBestRouteBraking() {
				return (bestRouteBraking != null) ? bestRouteBraking : 0.0f;
		}

		public float getBestRouteSmoothScore() {
				return (bestRouteSmoothScore != null) ? bestRouteSmoothScore : 0.0f;
		}
}
