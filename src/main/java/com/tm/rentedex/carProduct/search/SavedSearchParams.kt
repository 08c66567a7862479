/*
 * Splits a stored query string into an ordered map, decoding each key and value separately.
 */
package com.tm.rentedex.carProduct.search

import java.net.URLDecoder

/** Reads the params of a saved search. */
object SavedSearchParams {

    /**
     * The saved search's params ("key=value" pairs joined by "&", form-encoded) as a map, in their
     * order. Pairs without a key are skipped; an empty or null string gives an empty map.
     */
    @JvmStatic
    fun parse(params: String?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (params.isNullOrBlank()) return map
        // A leading "?" is dropped, so "?a=1&b=x%20y&c" gives a=1, b="x y" and c="". URLDecoder
        // also turns "+" into a space.
        for (pair in params.trim().removePrefix("?").split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val key = decode(if (eq >= 0) pair.substring(0, eq) else pair).trim()
            if (key.isEmpty()) continue
            // A repeated key keeps its first position in the map but takes the last value.
            map[key] = if (eq >= 0) decode(pair.substring(eq + 1)) else ""
        }
        return map
    }

    private fun decode(text: String): String =
        try {
            URLDecoder.decode(text, "UTF-8")
        } catch (e: IllegalArgumentException) {
            text
        }
}
