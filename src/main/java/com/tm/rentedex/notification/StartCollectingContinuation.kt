/*
 * Launches notification loading and toast-event handling as two sibling coroutines in the receiver
 * scope, so canceling that scope stops both.
 */
package com.tm.rentedex.notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.startCollecting(
    fragment: NotificationFragment
) {
    launch {
        LoadNotificationsCoroutine(fragment).invoke(this)
    }
    launch {
        ToastEventsCoroutine(fragment).invoke(this)
    }
}
