package com.tm.rentedex.user

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppHelpers
import com.tm.rentedex.settings.SettingsStore

object ScanSessionManager {
    private val handler = Handler(Looper.getMainLooper())
    private val lock = Any()

    var currentActivity: Activity? = null
        internal set

    var resumePending: Boolean = false
        private set

    /**
     * Clears the stored session if [requestToken] still matches it, backs up the account
     * and marks a session replacement as pending; [navigateIfPending] then shows it
     * on a visible activity.
     */
    fun consumeRequestToken(context: Context, requestToken: String) {
        // Compare and clear under the lock, so a stale token cannot wipe a newer session and only
        // one caller clears it.
        val username = synchronized(lock) {
            val settings = SettingsStore(context)
            if (settings.accessToken != requestToken) {
                return
            }
            val username = settings.username
            settings.clearSessionAsLogout()
            resumePending = true
            username
        }
        // The backup runs outside the lock.
        if (!username.isNullOrBlank()) {
            AccountBackupManager(context).backupAccount(username)
        }
        // Runs on the main thread; with no resumed activity the flag stays set until
        // onActivityResumed.
        handler.post {
            currentActivity?.let { navigateIfPending(it) }
        }
    }

    fun navigateIfPending(activity: Activity) {
        val host = activity as? FragmentActivity ?: return
        // Showing the dialog now could fail, so return early; the flag stays set for the next
        // resume.
        if (host.isFinishing || host.isDestroyed || host.supportFragmentManager.isStateSaved) {
            return
        }
        synchronized(lock) {
            // Cleared under the lock so only one caller shows the account list.
            if (!resumePending) {
                return
            }
            resumePending = false
        }
        AppHelpers.showSavedAccounts(
            activity = host,
            origin = AccountOrigin.StayOnScreen,
            null
        )
    }

    /** Drops a pending account list, once no saved account is left to show (SessionState.reset). */
    fun cancelPending() {
        synchronized(lock) {
            resumePending = false
        }
    }
}
