/*
 * Runs RealmCodeWriteCoroutine2 for a notification code on the IO dispatcher and suspends the
 * caller until it completes.
 */
package com.tm.rentedex

import com.tm.rentedex.notification.RealmCodeWriteCoroutine2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notificationCodeJob(code: String) {
    withContext(Dispatchers.IO, RealmCodeWriteCoroutine2(code, null))
}
