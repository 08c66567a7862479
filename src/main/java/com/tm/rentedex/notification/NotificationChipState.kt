package com.tm.rentedex.notification

/**
 * Starts empty and not loaded, with offset 0 and hasMore true. Update it through copy().
 */
data class NotificationChipState(
    val items: List<NotificationGroup> = emptyList(),
    val serverOffset: Int = 0,
    val hasMore: Boolean = true,
    val loaded: Boolean = false,
    val loading: Boolean = false,
    val error: NotificationLoadError? = null
)
