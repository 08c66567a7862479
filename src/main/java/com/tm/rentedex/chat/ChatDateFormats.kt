/*
 * Shared format instances and month-name tables that turn the server's message times into the
 * labels of chat rows.
 */
package com.tm.rentedex.chat

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The formats of the chat's message dates: the server's UTC time and how a row shows it (the time
 * alone today, day and month this year, else day, month and year), with the month names of the
 * two app languages.
 */
object ChatDateFormats {

    @JvmField
    val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
        // 'Z' is matched as plain text, so only this zone makes the read time count as UTC; a time
        // without its three millisecond digits does not match and fails to parse.
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * The display formats set no zone, so they write the device's local time; in their English
     * locale, MMMM writes English month names.
     */
    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

    @JvmField
    val sameYearFormat = SimpleDateFormat("d MMMM, HH:mm", Locale.ENGLISH)

    @JvmField
    val otherYearFormat = SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.ENGLISH)

    /**
     * Index 0 is January, through 11 for December.
     */
    @JvmField
    val turkmenMonths = arrayOf(
        "ýanwar", "fewral", "mart", "aprel", "maý", "iýun",
        "iýul", "awgust", "sentýabr", "oktýabr", "noýabr", "dekabr",
    )

    /** Genitive forms, as they follow the day number. */
    @JvmField
    val russianMonths = arrayOf(
        "января", "февраля", "марта", "апреля", "мая", "июня",
        "июля", "августа", "сентября", "октября", "ноября", "декабря",
    )
}
