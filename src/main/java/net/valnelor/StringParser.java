/*
 * Returns the raw response text unparsed through an unchecked cast to T, so T has to be String.
 */
package net.valnelor;

import request.NetworkRequest;

/**
 * Parser using String type.
 *
 */
public class StringParser<T> implements ResponseParser<T>
{

    @Override
    public T parse(NetworkRequest<T> request, String strResponse)
    {
        return (T) strResponse;
    }
}
