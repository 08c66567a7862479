/*
 * Fetches a URL through Volley and hands the body bytes, undecoded, to the listener on delivery.
 * Caching is turned off in the constructor, so every request goes to the network. The given params
 * are sent as the form body for methods that carry one.
 */
package com.tm.rentedex.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/** A Volley request whose answer is the raw bytes of the body (an image or a file). */
public class InputStreamVolleyRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> listener;
    private final Map<String, String> params;

    public InputStreamVolleyRequest(int method, String url, Response.Listener<byte[]> listener,
                                    Response.ErrorListener errorListener, HashMap<String, String> params) {
        super(method, url, errorListener);
        setShouldCache(false);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley builds the request body from this map; a null or empty map means no body.
        return params;
    }

    @Override
    protected void deliverResponse(byte[] response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The cache entry is still parsed from the headers, but with caching off Volley does not
        // store it.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
