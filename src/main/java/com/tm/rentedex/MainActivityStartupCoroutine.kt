/*
 * Fetches the profile off the main thread, then refreshes the header and badges only while the
 * activity is alive and has a binding.
 */
package com.tm.rentedex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.mainActivityStartupCoroutine() {
    val repository = userProfileRepository
    withContext(Dispatchers.IO) {
        repository.fetchProfile()
    }
    if (!isDestroyed && binding != null) {
        updateHeader()
        updateBadges()
    }
}
