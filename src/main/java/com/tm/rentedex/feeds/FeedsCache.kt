package com.tm.rentedex.feeds

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes feed counters in SharedPreferences, and marks feeds as read.
 */
class FeedsCache(context: Context) {

    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("feeds", Context.MODE_PRIVATE)

    /**
     * No time zone is set, so this formats in the device default zone; isoFormat is pinned to UTC
     * so its literal 'Z' suffix is accurate.
     */
    val displayFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * A blank stored value counts as unset, so callers get null rather than an empty string.
     */
    val notifCacheDate: String?
        get() = prefs.getString("notifCacheDate", null)?.takeIf { it.isNotBlank() }

    /** Stamps "now" as a feed's read date and zeroes its unread counter. */
    fun markReadDate(key: String, format: SimpleDateFormat, countKey: String) {
        // Date and zeroed count go in one edit, so they are applied together.
        prefs.edit()
            .putString(key, format.format(Date()))
            .putLong(countKey, 0)
            .apply()
    }

    /** Stamps "now" (UTC) as the events read date and zeroes the events counter. */
    fun resetEventsRead() {
        // The events counter is stored as an Int, unlike the Long counters; reading it with
        // getLong throws ClassCastException.
        prefs.edit()
            .putString("eventsReadDate", isoFormat.format(Date()))
            .putInt("eventsCount", 0)
            .apply()
    }

    /** Returns the stored read date for a feed, defaulting to "now" if never read. */
    fun getReadDate(key: String, format: SimpleDateFormat): String {
        // The fallback is not saved, so a never-read feed reports the current time on every call.
        return prefs.getString(key, null) ?: format.format(Date())
    }
}
