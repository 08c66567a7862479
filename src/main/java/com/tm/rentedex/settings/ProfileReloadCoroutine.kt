/*
 * Checks authentication and fetches the profile, then rebinds the login state and, when signed in,
 * the profile data. After a successful check it starts the user bootstrap, launches the phone
 * fetch without waiting for it, and waits for new feeds before updating the badges.
 */
package com.tm.rentedex.settings

import com.tm.rentedex.feeds.FeedsRepository
import com.tm.rentedex.user.UserBootstrap
import com.tm.rentedex.user.checkAuthAndFetch
import com.tm.rentedex.user.UserPhoneRepository
import kotlinx.coroutines.launch

// The lateinit binding stays unset until the activity has inflated its layout.
internal val ProfileAndSettingsActivity.hasBinding: Boolean
    get() = try {
        binding
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }

suspend fun profileReloadCoroutine(activity: ProfileAndSettingsActivity) {
    val loginResult = activity.session.value.checkAuthAndFetch()
    if (activity.isDestroyed || !activity.hasBinding) return
    activity.bindLoginState()
    if (activity.settings.isLoggedIn) {
        activity.bindProfileData()
    }
    if (loginResult && activity.settings.isLoggedIn) {
        UserBootstrap.start(activity.applicationContext)
        val phoneRepository = UserPhoneRepository(activity.applicationContext)
        UserPhoneRepository.scope.launch { phoneRepository.fetchPhones() }
        FeedsRepository(activity).fetchNewFeeds()
        if (activity.isDestroyed || !activity.hasBinding) return
        activity.updateEventsBadge()
        activity.updateUnreadBadge()
    }
    // This line is reached only if both liveness checks pass, so an early return leaves the
    // spinner as it was.
    activity.binding.refreshLayout.isRefreshing = false
}
