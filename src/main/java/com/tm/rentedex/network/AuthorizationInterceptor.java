package com.tm.rentedex.network;

import okhttp3.G_2;
import okhttp3.O_2;
import okhttp3.W_2;

/**
 * Adds the `Authorization` header to every backend call.
 */
public final class AuthorizationInterceptor implements G_2 {
    public final String authorizationValue;

    /**
     * Stored and sent exactly as given, with nothing prefixed, so it must already be the full
     * header value.
     */
    public AuthorizationInterceptor(final String authorizationValue) {
        this.authorizationValue = authorizationValue;
    }

    @Override
    public final W_2 a(final Q6.g_2 chain) {
        final O_2 builder = chain.e.a();
        builder.b("Authorization", this.authorizationValue);
        return chain.b(builder.a());
    }
}
