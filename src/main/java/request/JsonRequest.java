/*
 * A request that reports a UTF-8 JSON body content type and otherwise passes everything to
 * NetworkRequest.
 */
package request;

import com.android.volley.Response;

public class JsonRequest<T> extends NetworkRequest<T>
{

    public JsonRequest(int method, String url, Response.ErrorListener listener)
    {
        super(method, url, listener);
    }

    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=utf-8";
    }

}
