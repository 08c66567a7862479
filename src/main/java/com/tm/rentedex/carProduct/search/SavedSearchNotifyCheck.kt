/*
 * A pure check over the params map; the context is needed only for the fallback message.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.carProduct.search.SearchType

/** Checks whether a saved search may send notifications. */
object SavedSearchNotifyCheck {

    /** Params that only place or order a search; they don't narrow it. */
    private val BROAD_KEYS = setOf("cityId", "subCityIds", "sort", "order", "searchName", "isNotify")

    /**
     * Null when the search with [params] may notify; otherwise the message to show: the rule
     * text of [type] ([ruleText]). A search narrowed by nothing but its city and order would
     * notify of every new listing, so it may not.
     */
    @JvmStatic
    fun blockingMessage(context: Context, type: SearchType, params: Map<String, String>, ruleText: String?): String? {
        // A param narrows the search when its key is not a broad one and its value is neither
        // blank nor "0". So {cityId=5, sort=price} blocks, {brandId=3} passes, and {brandId=0}
        // still blocks.
        val narrowed = params.any { (key, value) -> key !in BROAD_KEYS && value.isNotBlank() && value != "0" }
        if (narrowed) return null
        return ruleText ?: context.getString(com.tm.rentedex.R.string.saved_search_notify_rule)
    }
}
