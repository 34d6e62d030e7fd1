/*
 * Overrides only the Content-Type value; the body, parameters and caching all come from
 * NetworkRequest.
 */
package request;

import com.android.volley.Response;

/**
 * Sends its parameters form-encoded.
 */
public class FormRequest<T> extends NetworkRequest<T>
{

    public FormRequest(int method, String url, Response.ErrorListener listener)
    {
        super(method, url, listener);
    }

    @Override
    public String getBodyContentType()
    {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

}
