/*
 * Passes a result click unchanged to the shared event logger, so this list reports clicks with the
 * same fields as the other search screens.
 */
package com.tm.rentedex.search

import android.content.Context

/** The result-click event of a search list, as the business profiles list reports it ([SearchEventLogger]). */
object SearchClickTracker {
    fun trackClick(context: Context, searchId: String?, type: String, listingId: String, position: Int) =
        SearchEventLogger.logSearchClick(context, searchId, type, listingId, position)
}
