package com.tm.rentedex.notification

import kotlinx.coroutines.CoroutineScope

/** Collects page failures from the view model and shows them as toasts. */
class ToastEventsCoroutine(
  private val fragment: NotificationFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val viewModel = fragment.viewModel
    // Mode 1 selects toasts; failures of other event types are dropped by the collector.
    viewModel.eventFailures.collect(NotificationUiCollector(fragment, 1))
  }
}
