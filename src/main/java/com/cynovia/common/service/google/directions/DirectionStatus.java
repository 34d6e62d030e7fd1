package com.cynovia.common.service.google.directions;

/**
 * The status values of a Directions API answer.
 */
public enum DirectionStatus {
	OK, NOT_FOUND, ZERO_RESULTS, MAX_WAYPOINTS_EXCEEDED, INVALID_REQUEST, OVER_QUERY_LIMIT, REQUEST_DENIED, UNKNOWN_ERROR
}
