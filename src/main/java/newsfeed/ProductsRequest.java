/*
 * Same shape as the news request, differing only in reading the products URL; the annotations
 * supply GET and JSON parsing.
 */
package newsfeed;

import com.cynovia.common.model.global.NewsAndProducts;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;

import java.util.List;

import app.session.AppSession;
import request.annotations.HttpDataTypeAnnotation;
import request.annotations.HttpMethodAnnotation;
import webservice.BaseRequest;

/**
 * Loads the market's products feed, a JSON list, from the products URL of the local config.
 */
@HttpDataTypeAnnotation(HttpDataType.JSON)
@HttpMethodAnnotation(HttpMethod.GET)
public class ProductsRequest extends BaseRequest<Void, List<ZalmevoNews>, Object> {

    @Override
    public String buildRequestUrl(Void param) {
        // A missing local config and a missing news-and-products block both leave config null.
        NewsAndProducts config = AppSession.getLocalConfig() == null ? null : AppSession.getLocalConfig().getNewsAndProducts();
        // Returns an empty string when no products URL is set, and the trimmed URL otherwise.
        return config == null || config.getProductsUrl() == null ? "" : config.getProductsUrl().trim();
    }
}
