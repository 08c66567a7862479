package com.tm.rentedex.myProducts

import java.util.TimeZone

/** Time zones and date patterns for my-products. */
object ProductTimes {
    /** Local time zone. */
    val localTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Ashgabat")

    /**
     * The patterns below end in a literal 'Z', so they must be used with this zone.
     */
    val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

    /** UTC date patterns, without and with milliseconds. */
    val dateFormatPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
}
