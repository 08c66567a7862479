/*
 * A suspend function object over a coroutine scope, so Java can launch it. Invoking it delegates
 * to the activity's signOutAllDevices.
 */
package com.tm.rentedex.user

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Signs the account out of every device after the confirmed dialog (launched from Java). */
class AllDevicesLogoutTask(
    private val activity: UserDevicesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.signOutAllDevices()
    }
}
