/*
 * Helpers that read text and times out of notification JSON.
 */
package com.tm.rentedex.notification

import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Reads the fields of the notification events the server sends. */
object NotificationJson {

    /** The text under [key]; null when it is missing, JSON null, blank or the word "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        val value = json.optString(key).trim()
        // Example: "  Null " trims to "Null" and gives null, while "  ok " gives "ok".
        return value.takeUnless { it.isEmpty() || it.equals("null", ignoreCase = true) }
    }

    /**
     * A server time as epoch milliseconds: ISO 8601 in UTC, with or without milliseconds, or the
     * local "dd.MM.yyyy HH:mm"; null when it is none of these.
     */
    @JvmStatic
    fun parseServerTime(date: String): Long? {
        val text = date.trim()
        // Order matters: parse reads from the start of the text and may ignore trailing text, so
        // the millisecond pattern comes first; otherwise a shorter pattern would match and drop
        // the milliseconds. Only the last pattern uses the device's time zone.
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" to true,
            "yyyy-MM-dd'T'HH:mm:ss'Z'" to true,
            "yyyy-MM-dd'T'HH:mm:ss" to true,
            "dd.MM.yyyy HH:mm" to false,
        )
        for ((pattern, utc) in patterns) {
            // A new formatter is made per try, as SimpleDateFormat holds state and is not
            // thread-safe.
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.isLenient = false
            if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return format.parse(text)?.time ?: continue
            } catch (e: ParseException) {
                // Tries the next pattern.
            }
        }
        return null
    }
}
