/*
 * A recent-search heading plus the title and subtitle for when there are no recent searches. Gson
 * fills each field from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class LubematchSearch {
    @SerializedName("search_recent_text")
    public String searchRecentText;
    @SerializedName("no_recent_searches_title")
    public String noRecentSearchesTitle;
    @SerializedName("no_recent_searches_subtitle")
    public String noRecentSearchesSubtitle;
}
