package com.tm.rentedex.common.viewevents

/** One finished view of a listing ([type], [eventId]), queued until it is sent. */
data class ViewEvent(
    val viewId: String,
    val type: String,
    val eventId: Long,
    val durationSec: Int,
    val repeatIndex: Int,
    val endedAtMs: Long,
    val owner: String?,
)
