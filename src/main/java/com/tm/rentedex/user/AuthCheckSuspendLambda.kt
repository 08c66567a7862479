/*
 * Returns false without a request when logged out; otherwise returns fetchProfile's result.
 */
package com.tm.rentedex.user

internal suspend fun UserProfileRepository.checkAuthAndFetch(): Boolean {
    if (!prefs.isLoggedIn) return false
    return fetchProfile()
}
