/*
 * Provides lenient integer reads from JSON, plus small RecyclerView helpers that respect layout
 * passes and running scrolls.
 */
package com.tm.rentedex.utils

import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/** JSON readers and RecyclerView helpers of the list screens. */
object JsonAndRecyclerHelper {

    /** The value under [key] as a whole number, or null when missing or not a number. */
    @JvmStatic
    fun optIntOrNull(key: String, json: JSONObject): Int? {
        if (!json.has(key) || json.isNull(key)) return null
        return when (val value = json.opt(key)) {
            is Number -> value.toInt()
            else -> value?.toString()?.trim()?.toIntOrNull()
        }
    }

    /** Runs [action] now, or after the current layout pass when [recyclerView] is computing one. */
    @JvmStatic
    fun runAfterLayout(recyclerView: RecyclerView, action: () -> Any?) {
        // RecyclerView throws when its data is changed during a layout computation, so in that
        // case the action is deferred to a posted message.
        if (recyclerView.isComputingLayout) recyclerView.post { action() } else action()
    }

    /** Scrolls [recyclerView] back to its first item. */
    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView) {
        // Stopping any running fling first keeps it from overriding the smooth scroll.
        recyclerView.stopScroll()
        recyclerView.smoothScrollToPosition(0)
    }
}
