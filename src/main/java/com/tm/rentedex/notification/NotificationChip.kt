package com.tm.rentedex.notification

/**
 * All fields are optional; count is meaningful only when showCount is true.
 */
data class NotificationChip(
    val eventType: String? = null,
    val title: String? = null,
    val count: Int = 0,
    val showCount: Boolean = false
)
