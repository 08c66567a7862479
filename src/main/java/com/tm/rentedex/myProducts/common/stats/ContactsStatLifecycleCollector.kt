/*
 * Restarts view model state collection each time the activity becomes STARTED.
 */
package com.tm.rentedex.myProducts.common.stats

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleCollector(
    private val activity: ContactsStatActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The call suspends until the lifecycle is destroyed, and collection stops while the
        // activity is below STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ContactsStatStateCollector(activity))
    }
}
