/*
 * Marks a chip state (kind 0) or review-inbox state (any other kind) as loading, and clears the
 * old error only when flag is set and no items are shown.
 */
package com.tm.rentedex.notification

import com.tm.rentedex.review.ReviewInboxPageState

internal class MarkLoadingTransform(private val kind: Int, private val flag: Boolean) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (o as NotificationChipState).let {
            it.copy(
                loading = true,
                error = if (flag && it.items.isEmpty()) null else it.error,
            )
        }
        else -> (o as ReviewInboxPageState).let {
            it.copy(
                loading = true,
                error = if (flag && it.items.isEmpty()) null else it.error,
            )
        }
    }
}
