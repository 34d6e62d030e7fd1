/*
 * A request that reports a multipart/form-data body content type and passes method, URL and error
 * listener to NetworkRequest.
 */
package request;

import com.android.volley.Response;

import java.io.File;

public class MultipartRequest<T> extends NetworkRequest<T>
{

    public MultipartRequest(int method, String url, Response.ErrorListener listener, File photo)
    {
        super(method, url, listener);
    }

    @Override
    public String getBodyContentType()
    {
        return "multipart/form-data";
    }

}
