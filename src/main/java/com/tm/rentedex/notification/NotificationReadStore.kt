package com.tm.rentedex.notification

import android.content.Context
import android.content.SharedPreferences

class NotificationReadStore(context: Context) {

    private val prefs = context.applicationContext
        .getSharedPreferences("notification_reads", Context.MODE_PRIVATE)

    /**
     * Items created up to the moment tracking started count as read; newer ones only once
     * they have been marked. Items without a creation time count as read.
     */
    fun isRead(item: NotificationItem): Boolean {
        // A missing creation time counts as read without touching storage.
        val createdAt = item.createdAtMillis ?: return true
        var trackingSince = prefs.getLong(KEY_TRACKING_SINCE, 0L)
        // The first call stores the current time and sets the flag at once, so a start stored this
        // way is never backdated.
        if (trackingSince <= 0L) {
            trackingSince = System.currentTimeMillis()
            prefs.edit().putLong(KEY_TRACKING_SINCE, trackingSince).putBoolean(KEY_TRACKING_FIXED, true).apply()
        } else if (!prefs.getBoolean(KEY_TRACKING_FIXED, false)) {
            // One-time backdating of an already stored start by one day.
            trackingSince -= DAY_MS
            prefs.edit().putLong(KEY_TRACKING_SINCE, trackingSince).putBoolean(KEY_TRACKING_FIXED, true).apply()
        }
        // An item created exactly at the tracking start counts as read.
        return createdAt <= trackingSince || item.uniqueKey() in readIds()
    }

    /** The name the list's row callbacks use for [isRead]. */
    fun shouldShow(item: NotificationItem): Boolean = isRead(item)

    /** Records a read prefixed with the current time; only the newest entries are kept. */
    fun markRead(key: String) {
        // Blank or already-read keys are ignored, so a key never gets a second entry and its
        // timestamp is never refreshed.
        if (key.isBlank() || key in readIds()) return
        val now = System.currentTimeMillis()
        val kept = prefs.getStringSet(KEY_READ, emptySet()).orEmpty()
            .mapNotNull { entry ->
                val tab = entry.indexOf('\t')
                // Entries with no tab, a leading tab or a non-numeric prefix are dropped on this
                // write. For example, "42\tabc" becomes (42, "42\tabc").
                if (tab <= 0) null
                else entry.substring(0, tab).toLongOrNull()?.let { it to entry }
            }
            .toMutableList()
        kept.add(now to "$now\t$key")
        // Only the newest MAX_READS entries are kept, so evicted items newer than the tracking
        // start read as unread again.
        val trimmed = kept.sortedByDescending { it.first }.take(MAX_READS).map { it.second }
        prefs.edit().putStringSet(KEY_READ, trimmed.toSet()).apply()
    }

    /** Entries without a timestamp prefix are taken as the key itself. */
    private fun readIds(): HashSet<String> = prefs.getStringSet(KEY_READ, emptySet())
        .orEmpty()
        .mapTo(HashSet()) { entry -> entry.substringAfter('\t', entry) }

    companion object {
        private const val KEY_READ = "read"
        private const val KEY_TRACKING_SINCE = "trackingSince"
        private const val KEY_TRACKING_FIXED = "trackingFixed"
        /**
         * 86,400,000 ms.
         */
        private const val DAY_MS = 24L * 60 * 60 * 1000
        private const val MAX_READS = 500
    }
}
