/*
 * Deserializes the response through the shared JsonConverter instance into the request's custom
 * type when it has one, and into its default type otherwise.
 */
package net.valnelor;

import com.cynovia.common.json.JsonConverter;
import request.NetworkRequest;

/**
 * Parser which uses {@link JsonConverter}.
 *
 */
public class GsonObjectParser<T> implements ResponseParser<T>
{

    @Override
    public T parse(NetworkRequest<T> request, String strResponse)
    {

        return JsonConverter.getInstance().fromJson(strResponse, request.hasCustomType() ? request.getCustomType()
                : request.getDefaultType());

    }
}
