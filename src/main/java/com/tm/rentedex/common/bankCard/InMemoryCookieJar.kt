package com.tm.rentedex.common.bankCard

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.LinkedHashMap

/**
 * In-memory CookieJar that keeps cookies per host, keyed by cookie name, and
 * replays the ones matching a request URL.
 *
 * Mode 1 keeps the host map in access order.
 */
internal class InMemoryCookieJar(sized: Int) : CookieJar {
    /**
     * In mode 1, each lookup moves the host to the end of iteration order. Neither mode ever
     * evicts entries.
     */
    private val cookies = when(sized) {
        1 -> LinkedHashMap<String, MutableMap<String, Cookie>>(0, 0.75f, true)
        else -> LinkedHashMap<String, MutableMap<String, Cookie>>()
    }
    @Synchronized override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
        // A later cookie with the same name replaces the earlier one for this host; nothing is
        // ever removed.
        val host = cookies.getOrPut(url.host) { mutableMapOf() }
        for (c in list) host[c.name] = c
    }
    /**
     * Lookup uses the exact host, so a cookie stored under one host is never offered to a
     * different one. Cookie.matches then applies the cookie's own rules.
     */
    @Synchronized override fun loadForRequest(url: HttpUrl): List<Cookie> =
        cookies[url.host]?.values?.filter { it.matches(url) } ?: emptyList()
}
