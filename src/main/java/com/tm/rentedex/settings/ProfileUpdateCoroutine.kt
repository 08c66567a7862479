package com.tm.rentedex.settings

suspend fun profileUpdateCoroutine(force: Boolean, activity: ProfileAndSettingsActivity) {
    // Either call's result is ignored. The UI rebinds from settings afterwards.
    if (force) {
        activity.session.value.authCheck()
    } else {
        activity.session.value.profileFetch()
    }
    if (activity.isDestroyed || !activity.hasBinding) return
    activity.bindLoginState()
    if (activity.settings.isLoggedIn) {
        activity.bindProfileData()
    }
}
