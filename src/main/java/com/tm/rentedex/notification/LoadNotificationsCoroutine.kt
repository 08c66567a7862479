package com.tm.rentedex.notification

import kotlinx.coroutines.CoroutineScope

/** Collects the view model's screen state, narrowed to the current event type, into the list UI. */
class LoadNotificationsCoroutine(
  private val fragment: NotificationFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val viewModel = fragment.viewModel
    val states = kotlinx.coroutines.flow.l.e(
      com.google.firebase.sessions.F_2(viewModel.screenState, fragment, 1)
    )
    // Mode 0 selects list rendering; each emitted state rebuilds every row and header.
    states.collect(NotificationUiCollector(fragment, 0))
  }
}
