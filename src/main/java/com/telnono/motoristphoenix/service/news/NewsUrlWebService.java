/*
 * Builds the GET request for the news feed, whose JSON body maps to a list of ZalmevoNews, taking
 * its address from the app's local configuration.
 */
package com.telnono.motoristphoenix.service.news;

import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.cynovia.common.AppState;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import webservice.BaseRequest;
import com.cynovia.mgcommon.webservice.annotation.CacheDuration;
import com.cynovia.mgcommon.webservice.annotation.Method;
import com.cynovia.mgcommon.webservice.annotation.RequestPath;

import java.util.List;

/**
 * The cache duration evaluates to 180; the request body and error types are both Void.
 */
@CacheDuration(value = 3 * 60)
@RequestPath(value = HttpDataType.JSON)
@Method(value = HttpMethod.GET)
public class NewsUrlWebService extends BaseRequest<Void, List<ZalmevoNews>, Void> {
    /**
     * Returns the configured news URL, or an empty string when none is set.
     */
    @Override
    public String buildUrl(Void object) {
        // The news-and-products block is checked for null before its URL; a missing block or URL
        // gives empty, and a URL made only of spaces also ends empty after trim.
        return AppState.getLocalConfig().getNewsAndProducts() == null ? "" : (AppState.getLocalConfig().getNewsAndProducts().getNewsUrl() == null ? "" : AppState.getLocalConfig().getNewsAndProducts().getNewsUrl().trim());
    }
}
