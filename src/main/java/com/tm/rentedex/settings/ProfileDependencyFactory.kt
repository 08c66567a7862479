/*
 * Builds a new dependency on each invoke, chosen by kind: 0 gives SettingsStore and 1 gives
 * FeedsCache, both on the application context. 2 gives UserProfileRepository, and any other value
 * gives SessionRepository.
 */
package com.tm.rentedex.settings

import com.tm.rentedex.feeds.FeedsCache
import com.tm.rentedex.user.SessionRepository
import com.tm.rentedex.user.UserProfileRepository

class ProfileDependencyFactory(
    val activity: ProfileAndSettingsActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> SettingsStore(activity.applicationContext)
            1 -> FeedsCache(activity.applicationContext)
            2 -> UserProfileRepository(activity)
            else -> SessionRepository(activity)
        }
    }
}
