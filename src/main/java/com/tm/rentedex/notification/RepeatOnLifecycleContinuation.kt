/*
 * Each time the view lifecycle reaches STARTED, restarts collection; the block's scope is canceled
 * when it drops below STARTED.
 */
package com.tm.rentedex.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun NotificationFragment.repeatStartCollecting() {
    val owner = viewLifecycleOwner
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { startCollecting(this@repeatStartCollecting) }
}
