package com.tm.rentedex.notification

/**
 * Screen state: the chip list plus each chip's paging state, keyed by string.
 */
data class NotificationsUiState(
    val chips: List<NotificationChip>,
    val pages: Map<String, NotificationChipState>,
)
