/*
 * Builds the next notification-chip or review-inbox state from a fetched page. Kind 0 means
 * notifications and any other kind means reviews. A replace keeps only the page, and otherwise its
 * items are appended and its counts added.
 */
package com.tm.rentedex.notification

import com.tm.rentedex.otherProduct.detail.ReviewInboxPage
import com.tm.rentedex.review.ReviewInboxPageState

internal class MergePageTransform(
    private val kind: Int,
    private val value: Any,
    private val replace: Boolean,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (o as NotificationChipState).let {
            val page = value as NotificationPage
            val merged = if (replace) page.items else it.items + page.items
            // serverOffset counts raw rows rather than parsed items, so skipped entries still move
            // paging forward. hasMore is true only for a full page of 40, and a page of 25 ends
            // paging.
            NotificationChipState(
                items = merged,
                serverOffset = if (replace) page.rawCount else it.serverOffset + page.rawCount,
                hasMore = page.rawCount >= 40,
                loaded = true,
                loading = false,
                error = null,
            )
        }
        else -> (o as ReviewInboxPageState).let {
            val page = value as ReviewInboxPage
            val merged = if (replace) page.items else it.items + page.items
            // On replace the page's loadTime is used unless it is null, and appending keeps the
            // old one.
            ReviewInboxPageState(
                items = merged,
                serverOffset = if (replace) page.rawCount else it.serverOffset + page.rawCount,
                hasMore = page.rawCount >= 40,
                forceRefresh = true,
                loading = false,
                error = null,
                loadTime = if (replace) page.loadTime ?: it.loadTime else it.loadTime,
            )
        }
    }
}
