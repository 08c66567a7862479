/*
 * Looks up ProxySelector.getDefault() on every call instead of caching it, so a later change to
 * the default takes effect. Exceptions thrown by the default selector are caught in both methods
 * and never reach the caller.
 */
package com.tm.rentedex.network;


import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collection;
import java.util.List;

/**
 * Delegates to `ProxySelector.getDefault()` but returns `NO_PROXY`
 * when there is no default selector, it fails, or it returns an empty list.
 */
public final class DefaultProxySelector extends ProxySelector {

    /**
     * A shared instance, so callers need not create their own.
     */
    public static final DefaultProxySelector instance = new DefaultProxySelector();

    /**
     * An immutable single-entry fallback. If the default selector returns an empty list, select
     * returns this list containing only NO_PROXY.
     */
    public static final List noProxyList = java.util.Collections.singletonList(Proxy.NO_PROXY);

    @Override
    public final void connectFailed(final URI uri, final SocketAddress socketAddress, final IOException iOException) {
        // Failure reports are best-effort: when there is no default selector, or it throws, the
        // report is dropped.
        try {
            final ProxySelector default1 = ProxySelector.getDefault();
            if (default1 != null) {
                default1.connectFailed(uri, socketAddress, iOException);
            }
        } catch (final Exception ignored) {
        }
    }

    @Override
    public final List select(final URI uri) {
        Object o = null;
        List select;
        try {
            final ProxySelector default1 = ProxySelector.getDefault();
            if (default1 != null) {
                select = default1.select(uri);
            } else {
                select = null;
            }
        } catch (final Exception ignored) {
            select = null;
        }
        // A non-empty list from the default selector is returned as is, without copying or
        // filtering.
        if (select != null) {
            final Collection collection = select;
            if (!collection.isEmpty()) {
                o = select;
            }
            if (o != null) {
                return (List)o;
            }
        }
        return noProxyList;
    }
}
