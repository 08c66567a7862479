/*
 * An OkHttp interceptor that rebuilds each outgoing request with one header taken from the string
 * fixed at construction. It passes the rebuilt request down the chain and returns that response
 * unchanged.
 */
package com.tm.rentedex.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the `Authorization` header to every backend call.
 */
public final class AuthorizationInterceptor implements Interceptor {
    public final String authorizationValue;

    public AuthorizationInterceptor(final String authorizationValue) {
        this.authorizationValue = authorizationValue;
    }

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws java.io.IOException {
        final Request.Builder builder = chain.request().newBuilder();
        // header() replaces any existing Authorization value instead of adding a second one.
        builder.header("Authorization", this.authorizationValue);
        return chain.proceed(builder.build());
    }
}
