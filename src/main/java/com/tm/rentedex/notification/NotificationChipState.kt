package com.tm.rentedex.notification

/**
 * Starts empty and not loaded, with offset 0 and hasMore true. Update it through copy().
 */
data class NotificationChipState(
    val items: List<NotificationItem> = emptyList(),
    val serverOffset: Int = 0,
    val hasMore: Boolean = true,
    val loaded: Boolean = false,
    val loading: Boolean = false,
    val error: NotificationLoadError? = null
) {
    /** The state while the first page or a refresh loads; the error is cleared only while no items are held. */
    fun restartLoad(): NotificationChipState = MarkLoadingTransform(0, true).invoke(this) as NotificationChipState

    /** The state while the next page loads; a held error stays. */
    fun loadMore(): NotificationChipState = MarkLoadingTransform(0, false).invoke(this) as NotificationChipState
}
