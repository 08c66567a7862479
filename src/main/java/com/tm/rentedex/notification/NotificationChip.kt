package com.tm.rentedex.notification

/**
 * All fields are optional; count is meaningful only when showCount is true.
 */
data class NotificationChip(
    val eventType: String? = null,
    val title: String? = null,
    val count: Int = 0,
    val showCount: Boolean = false
) {
    /** How far the pager has scrolled onto this chip's page, from 0 to 1. */
    var progress: Float = 0f
}
