/*
 * Builds a NetworkRequest in a fluent style. The constructor chooses the request subclass from the
 * body content type, and every with* method then forwards one setting to that request. withTask
 * also reads the task class's generic superclass by reflection. The second type argument decides
 * the response class or generic type and whether the result is an array. The third type argument,
 * found by walking up the superclasses, becomes the response class.
 */
package request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log.ReflectionUtil;
import webservice.BaseRequest;

public class RequestBuilder<L>
{

    private NetworkRequest<L> request;

    public RequestBuilder(final HttpMethod method, final String url, final Response.ErrorListener listener, final HttpBodyContentType contentType, final File file)
    {
        // The three content types each select one subclass. The file is passed only to the
        // multipart variant.
        if (contentType.equals(HttpBodyContentType.APPLICATION_JSON))
            request = new JsonRequest<L>(toVolleyMethod(method), url, listener);
        else if (contentType.equals(HttpBodyContentType.X_WWW_FORM_URLENCODED))
            request = new FormRequest<L>(toVolleyMethod(method), url, listener);
        else if (contentType.equals(HttpBodyContentType.MULTIPART_FORMDATA))
            request = new MultipartRequest<L>(toVolleyMethod(method), url, listener, file);
    }

    /**
     * Climbs the superclass chain until it reaches a parameterized superclass with at least three
     * type arguments, and uses the third as the response class. For StationsRequest, the
     * superclass BaseRequest<Void, StationsWrapper, Object> gives Object. It throws as soon as a
     * superclass is not parameterized.
     */
    private void resolveErrorType(Class<?> clazzJava)
    {
        if (!(clazzJava.getGenericSuperclass() instanceof ParameterizedType))
        {
            throw new RuntimeException("calculateErrorClass error for " + clazzJava + ", " + clazzJava.getSuperclass() + " " + String.valueOf(clazzJava.getSuperclass().getClass()));
        }

        if (((ParameterizedType) clazzJava.getGenericSuperclass()).getActualTypeArguments().length >= 3)
        {
            withResponseClass((Class) ((ParameterizedType) clazzJava.getGenericSuperclass()).getActualTypeArguments()[2]);
        } else
            resolveErrorType(clazzJava.getSuperclass());
    }

    /**
     * Returns Volley's Request.Method integer codes, where TRACE is 6 and PATCH is 7. Any
     * unmatched method falls back to 0 (GET).
     */
    private int toVolleyMethod(HttpMethod httpMethod)
    {
        if (httpMethod.equals(HttpMethod.GET)) return 0;
        else if (httpMethod.equals(HttpMethod.POST)) return 1;
        else if (httpMethod.equals(HttpMethod.PUT)) return 2;
        else if (httpMethod.equals(HttpMethod.DELETE)) return 3;
        else if (httpMethod.equals(HttpMethod.HEAD)) return 4;
        else if (httpMethod.equals(HttpMethod.OPTIONS)) return 5;
        else if (httpMethod.equals(HttpMethod.PATCH)) return 7;
        else if (httpMethod.equals(HttpMethod.TRACE)) return 6;

        return 0;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void resolveResponseType(Class<?> clazzJava)
    {
        // Reads only the direct superclass, so the task class must extend a parameterized type
        // itself. For StationsRequest this is StationsWrapper, a plain class, so array is false
        // and the class is StationsWrapper.
        Type gType = ((java.lang.reflect.ParameterizedType) clazzJava.getGenericSuperclass()).getActualTypeArguments()[1];

        if (gType instanceof GenericArrayType)
        {

            // this is an array type
            Type clazzz = ((java.lang.reflect.ParameterizedType) clazzJava.getGenericSuperclass()).getActualTypeArguments()[1];
            withArray(true);
            withGenericType(clazzz);
        } else
        {
            // For List or Set, the whole parameterized type is kept as the generic type so the
            // element type is not lost.
            if (ReflectionUtil.getRawClass(gType).equals(List.class) ||
                    ReflectionUtil.getRawClass(gType).equals(Set.class))
            {

                // generic list or generic set
                ParameterizedType clazz = (ParameterizedType) ((java.lang.reflect.ParameterizedType) clazzJava.getGenericSuperclass()).getActualTypeArguments()[1];
                withArray(true);
                withGenericType(clazz);

            } else
            {

                // this is just class
                Class clazz = (Class) ((java.lang.reflect.ParameterizedType) clazzJava.getGenericSuperclass()).getActualTypeArguments()[1];
                withArray(false);
                withClass(clazz);
            }
        }

    }

    /**
     * The task must be set first. The reflective steps then fill array, class or generic type and
     * response class, so with* calls made afterwards use the same setters again.
     */
    public RequestBuilder<L> withTask(BaseRequest<?, ?, ?> t)
    {
        request.setTask(t);
        resolveResponseType(t.getClass());
        resolveErrorType(t.getClass());
        return this;
    }

    public RequestBuilder<L> withTag(String tag)
    {
        request.setTag(tag);
        return this;
    }

    public RequestBuilder<L> withBody(String body)
    {
        request.setBody(body);
        return this;
    }

    public RequestBuilder<L> withRawBody(byte[] body)
    {
        request.setRawBody(body);
        return this;
    }

    public NetworkRequest<L> getRequest()
    {
        return request;
    }

    public RequestBuilder<L> withTimeout(Integer timeout)
    {
        request.setTimeout(timeout);
        return this;
    }

    public RequestBuilder<L> withShouldCache(Boolean cache)
    {
        request.setShouldCache(cache);
        return this;
    }

    public RequestBuilder<L> withDataType(HttpDataType type)
    {
        request.setDataType(type);
        return this;
    }

    public RequestBuilder<L> withResponseClass(Class<?> clazz)
    {
        request.setResponseClass(clazz);
        return this;
    }

    public RequestBuilder<L> withHeaders(Map<String, String> headers)
    {
        request.setHeaders(headers);
        return this;
    }

    public RequestBuilder<L> withArray(Boolean isArray)
    {
        request.setArray(isArray);
        return this;
    }

    public RequestBuilder<L> withOfflineJson(String json)
    {
        request.setOfflineJson(json);
        return this;
    }

    public RequestBuilder<L> withParams(Map<String, String> params)
    {
        request.setParams(params);
        return this;
    }

    public RequestBuilder<L> withClass(Class<?> clazz)
    {
        request.setClass(clazz);
        return this;
    }

    public RequestBuilder<L> withGenericType(Type t)
    {
        request.setGenericType(t);
        return this;
    }

    public RequestBuilder<L> withListener(Response.Listener<L> listener)
    {
        request.setListener(listener);
        return this;
    }

    public RequestBuilder<L> withRetries(int tries)
    {
        // Keeps Volley's default timeout and a backoff multiplier of 1.0, so each retry waits as
        // long as the first attempt. Any earlier retry policy is replaced.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, tries, 1.0F));
        return this;
    }


}
