/*
 * A suspend function object over a coroutine scope, so Java can launch it. Invoking it delegates
 * to the activity's confirmResult.
 */
package com.tm.rentedex.user

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Removes the account after the confirmed dialog of the devices screen (launched from Java). */
class DeviceLogoutTask(
    private val activity: UserDevicesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.confirmResult()
    }
}
