package com.tm.rentedex.notification

/**
 * pages keeps one NotificationChipState per string key, alongside the ordered chips list.
 */
internal data class NotificationsUiState(
    val chips: List<String>,
    val pages: Map<String, NotificationChipState>,
)
