/*
 * Hooks into the fragment's lifecycle: ON_RESUME stamps the time, and ON_PAUSE builds a view
 * record with the current user and the elapsed seconds.
 */
package com.tm.rentedex.common.viewevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tm.rentedex.settings.SettingsStore

/**
 * Watches a listing's detail screen ([fragment], listing [type] and [id]): each time the user leaves
 * it, the view since it was last shown is recorded ([ViewRecordTask], on the store's executor).
 */
class ListingViewObserver(val fragment: Fragment, val type: String, val id: String) : LifecycleEventObserver {

    /**
     * Stays 0 until the first ON_RESUME.
     */
    private var shownAt = 0L

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) shownAt = System.currentTimeMillis()
        if (event != Lifecycle.Event.ON_PAUSE) return
        val context = fragment.requireContext().applicationContext
        val now = System.currentTimeMillis()
        // Duration is in whole seconds, truncated: shown at 10000 ms and paused at 14999 ms gives
        // 4. An id that is not a number records nothing. The record is built off the lifecycle
        // callback, on the store's executor.
        id.toLongOrNull()?.let { ViewEventStore.executor.execute(ViewRecordTask(context, SettingsStore(context).userId, type, it, now, ((now - shownAt) / 1000).toInt())) }
    }
}
