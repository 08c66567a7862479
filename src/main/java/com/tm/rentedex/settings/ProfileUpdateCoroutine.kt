/*
 * With force set, runs a full auth check; without it, only fetches the profile. If the activity is
 * still bound afterwards, it rebinds the login state and, when signed in, the profile data.
 */
package com.tm.rentedex.settings

import com.tm.rentedex.user.checkAuthAndFetch

suspend fun profileUpdateCoroutine(force: Boolean, activity: ProfileAndSettingsActivity) {
    if (force) {
        activity.session.value.checkAuthAndFetch()
    } else {
        activity.session.value.fetchProfile()
    }
    if (activity.isDestroyed || !activity.hasBinding) return
    activity.bindLoginState()
    if (activity.settings.isLoggedIn) {
        activity.bindProfileData()
    }
}
