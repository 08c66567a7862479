/*
 * Builds ExoPlayer HTTP data sources that share one user agent, fixed timeouts and a redirect
 * setting. Each source also carries a set of extra request headers that can be set after the
 * factory is made.
 */
package com.tm.rentedex.utils;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

public class CustomHttpDataSourceFactory implements HttpDataSource.Factory {

    private final boolean allowCrossProtocolRedirects;
    private final int readTimeoutMillis;
    private final int connectTimeoutMillis;
    private final TransferListener listener;
    private final String userAgent;
    private Map<String, String> mHeaders = null;

    public CustomHttpDataSourceFactory(String userAgent) {
        this(userAgent, null);
    }

    public CustomHttpDataSourceFactory(String userAgent, TransferListener listener) {
        // The defaults are an 8000 ms connect timeout and an 8000 ms read timeout, with
        // cross-protocol redirects off.
        this(userAgent, listener, 8000, 8000, false);
    }

    public CustomHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /**
     * The map is stored by reference, so later changes to it reach data sources created
     * afterwards; passing null stops headers from being added.
     */
    public void setHeader(Map<String, String> header){
        this.mHeaders = header;
    }

    @Override
    public DefaultHttpDataSource createDataSource() {
        DefaultHttpDataSource defaultHttpDataSource = new DefaultHttpDataSource(this.userAgent, this.connectTimeoutMillis, this.readTimeoutMillis, this.allowCrossProtocolRedirects, null);
        if(mHeaders != null) {
            for(Map.Entry<String,String> entry : mHeaders.entrySet()){
                defaultHttpDataSource.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return defaultHttpDataSource;
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> map) {
        return null;
    }
}
