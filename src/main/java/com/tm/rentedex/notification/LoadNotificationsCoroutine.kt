package com.tm.rentedex.notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects the view model's screen state, narrowed to the current event type, into the list UI. */
class LoadNotificationsCoroutine(
  private val fragment: NotificationFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val viewModel = fragment.viewModel
    val states = kotlinx.coroutines.flow.flow<Any?> {
      viewModel.screenState.collect(FilteredItemsCollector(this, fragment))
    }.distinctUntilChanged()
    // Mode 0 selects list rendering; each emitted state rebuilds every row and header.
    states.collect(NotificationUiCollector(fragment, 0))
  }
}
