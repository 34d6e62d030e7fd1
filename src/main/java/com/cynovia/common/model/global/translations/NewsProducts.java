/*
 * Gson maps seven keys of one JSON object onto these public String fields; keys not listed are
 * ignored and listed keys that are missing stay null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class NewsProducts {
    @SerializedName("title_news_products")
    public String titleNewsProducts;
    @SerializedName("title_products")
    public String titleProducts;
    @SerializedName("title_news")
    public String titleNews;
    @SerializedName("title_no_articles")
    public String titleNoArticles;
    @SerializedName("text_no_articles")
    public String textNoArticles;
    @SerializedName("text_no_connection_news")
    public String textNoConnectionNews;
    @SerializedName("no_youtube_app")
    public String noYoutubeApp;
}
