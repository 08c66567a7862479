package com.tm.rentedex.notification

import kotlinx.coroutines.flow.FlowCollector

/** Passes on the state of the current event type, or an empty state when there is none. */
class FilteredItemsCollector(
  private val downstream: FlowCollector<Any?>,
  private val fragment: NotificationFragment
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val statesByType = (value as NotificationsUiState).pages
    // A null or blank type maps to the empty key; an absent entry emits a default state, never
    // null.
    val key = fragment.eventType?.takeIf { !it.isBlank() } ?: ""
    val state = statesByType[key]
    downstream.emit(state ?: NotificationChipState())
  }
}
