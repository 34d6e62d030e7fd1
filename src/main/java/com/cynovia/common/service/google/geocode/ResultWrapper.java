package com.cynovia.common.service.google.geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for results
 * We need to parse {"results": [{ ...content... }]}
 */
public class ResultWrapper {
    /**
     * Stays null when the response has no "results" key. An empty array gives an empty list.
     */
    @SerializedName("results")
    private List<Result> results;
}
