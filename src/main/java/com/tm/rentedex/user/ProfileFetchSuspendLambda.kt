package com.tm.rentedex.user

import java.util.concurrent.TimeUnit

internal suspend fun UserProfileRepository.fetchProfileIfNeeded(): Boolean {
    if (!prefs.isLoggedIn) return false
    val currentUserNick = prefs.getUserNick()
    if (!currentUserNick.isNullOrBlank()) {
        // Skip the request if the profile was fetched less than a minute ago
        val cachedAtMillis = prefs.getProfileCacheTimeMillis()
        // toMinutes truncates, so any age under 60000 ms counts as fresh, and so does a negative
        // age after a clock change. This only applies when a nick is cached.
        if (cachedAtMillis != null && TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - cachedAtMillis) < 1L) {
            return false
        }
    }
    return fetchProfile()
}
