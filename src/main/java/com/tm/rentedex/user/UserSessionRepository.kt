/*
 * Keeps local account state in step with sign-in, account switching, sign-out and account
 * deletion, and calls UserAuthRepository for the network parts. Both store methods save
 * credentials on the IO dispatcher. When another user was logged in, they back up that account's
 * stash. They then restore the incoming account's stash, delete the media cache directories and
 * reset sync state. checkSession, refreshAccount and delayedClearUser each run a remote step
 * before clearUserData. clearUserData removes one user's stash, preference entries and search
 * history and expires that user's session.
 */
package com.tm.rentedex.user

import android.content.Context
import android.content.SharedPreferences
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.search.SearchHistory
import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import session.SessionState

class UserSessionRepository(context: Context) {

    val appContext = context.applicationContext
    val settings = SettingsStore(appContext)
    val remote = UserAuthRepository(appContext)
    val cacheStore = AccountBackupManager(appContext)

    suspend fun storeLogin(
        identifier: String,
        tokenType: String,
        bearer: String,
    ) {
        // A blank identifier or token stores nothing and skips the sync reset.
        if (identifier.isBlank() || bearer.isBlank()) {
            return
        }
        withContext(Dispatchers.IO) {
            // This is true for a new or different user, or when nobody was logged in. It is false
            // for the same identifier, which skips the restore and the directory wipe below.
            val previousUser = clearIfDifferentUser(this@UserSessionRepository, identifier)
            settings.saveLogin(
                identifier = identifier,
                tokenType = tokenType.ifBlank { "Bearer" },
                accessToken = bearer,
            )
            settings.removeCurrentAccount()
            if (previousUser) {
                cacheStore.restoreAccount(identifier)
                for (name in listOf(
                    "car_product_extra_photos",
                    "car_product_main_photos",
                    "car_product_captures",
                    "car_product_videos",
                )) {
                    // runCatching keeps one failed delete from stopping the other deletes or the
                    // rest of the login.
                    runCatching { File(appContext.cacheDir, name).deleteRecursively() }
                }
            }
            // This runs on every successful store, including same-user logins, after the new
            // credentials are saved.
            resetSyncState(this@UserSessionRepository)
        }
    }

    companion object {
        /**
         * Clears cached phones and flags car products, part products and account data for refresh.
         * It then starts a phone fetch and UserBootstrap.
         */
        private fun resetSyncState(repo: UserSessionRepository) {
            val duration = UserPhoneRepository.cacheDuration
            val appCtx = repo.appContext
            val settings = repo.settings

            val repository = com.tm.rentedex.user.UserPhoneRepository(
                context = appCtx,
                prefs = settings
            )
            repository.clearCachedPhones()
            settings.setRefreshMyCarProducts(true)
            settings.setRefreshMyPartProducts(true)
            settings.setRefreshAccountData(true)
            // The fetch is launched on UserPhoneRepository.scope and not awaited, so the store
            // methods return before the phones arrive.
            UserPhoneRepository.scope.launch {
                repository.fetchPhones()
            }
            UserBootstrap.start(appCtx)
        }

        /**
         * Returns false when [identifier] is already the logged-in user; otherwise
         * backs up the previously logged-in account (if any) and returns true.
         */
        private suspend fun clearIfDifferentUser(
            repo: UserSessionRepository,
            identifier: String,
        ): Boolean {
            // With no stored username, nothing is backed up and true is returned, so the caller
            // still restores the stash and wipes the directories.
            val previousUser = repo.settings.getUsername() ?: return true
            // A username left over from a logged-out session is treated the same way and is not
            // backed up.
            if (!repo.settings.isLoggedIn()) {
                return true
            }
            if (RentedexUtil.isSameIdentifier(previousUser, identifier)) {
                return false
            }
            // Backup the outgoing account stash before switching.
            repo.settings.removeCurrentAccount()
            repo.cacheStore.backupAccount(previousUser)
            return true
        }
    }

    /**
     * Sends the remote deleteAccount request for the logged-in user and maps the result. Warnings
     * become RefusedResult with the server message. Success clears local data and reports whether
     * other saved accounts remain. Failure, or no logged-in user, gives NetworkFailure.
     */
    suspend fun checkSession(): PhoneStateMarker {
        val username = settings.getUsername() ?: return NetworkFailure
        if (!settings.isLoggedIn()) {
            return NetworkFailure
        }
        return when (val outcome = withContext(Dispatchers.IO) { remote.deleteAccount() }) {
            is DeleteAccountResult.Warnings -> RefusedResult(outcome.message)
            DeleteAccountResult.Success -> {
                // Clearing runs first, so the saved-account check below sees the list after this
                // user's session has been expired.
                clearUserData(username)
                DeletedOutcome(
                    settings.getSavedAccounts().isNotEmpty(),
                )
            }
            DeleteAccountResult.Failure -> NetworkFailure
        }
    }

    suspend fun refreshAccount(
        revokeSessions: Boolean,
    ): UserEvent {
        val username = settings.getUsername()
        val token = settings.getAccessToken()
        val header = settings.getAuthHeader()
        if (username.isNullOrBlank() || token.isNullOrBlank() || header.isNullOrBlank()) {
            // A missing username, token or auth header returns Idle without sending any request.
            return UserEvent.Idle
        }

        val logoutResult: ApprovalState = if (revokeSessions) {
            withContext(Dispatchers.IO) {
                remote.logoutSessions(
                    accessToken = token,
                    authHeader = header,
                    logoutFromAll = true,
                )
            }
        } else {
            // The single-device logout is capped at 3000 ms. Running over throws
            // TimeoutCancellationException out of this method before anything is cleared.
            withTimeout(3000) {
                remote.logoutSessions(
                    accessToken = token,
                    authHeader = header,
                    logoutFromAll = false,
                )
            }
        }
        // Without revoke, data is cleared whatever the logout returned. With revoke, only
        // DeviceCountSuccess clears it, so a failed all-devices logout returns Idle and keeps the
        // account.
        if (!revokeSessions || logoutResult is DeviceCountSuccess) {
            clearUserData(username)
            return DroppedResult(
                othersRemain = settings.getSavedAccounts().isNotEmpty(),
                deviceCount = (logoutResult as? DeviceCountSuccess)?.deviceCount,
            )
        }
        return UserEvent.Idle
    }

    /**
     * Removes a saved account, first syncing its sessions with a 3 second timeout.
     */
    suspend fun delayedClearUser(account: SavedAccount) {
        if (account.username.isBlank() || account.accessToken.isBlank()) return

        // If the sync step takes longer than 3000 ms, the timeout exception escapes and
        // clearUserData is not reached.
        withTimeout(3000) {
            AccountSyncContinuation(this@UserSessionRepository, account)()
        }

        clearUserData(account.username)
    }

    /**
     * Follows storeLogin step for step, but applies the profile JSON right after the credentials
     * are saved.
     */
    suspend fun storeLoginWithProfile(
        identifier: String,
        tokenType: String,
        bearer: String,
        profile: org.json.JSONObject,
    ) {
        if (identifier.isBlank() || bearer.isBlank()) return
        withContext(Dispatchers.IO) {
            val previousUser = clearIfDifferentUser(this@UserSessionRepository, identifier)
            settings.saveLogin(
                identifier = identifier,
                tokenType = tokenType.ifBlank { "Bearer" },
                accessToken = bearer,
            )
            settings.applyProfileJson(profile)
            settings.removeCurrentAccount()
            if (previousUser) {
                cacheStore.restoreAccount(identifier)
                for (name in listOf(
                    "car_product_extra_photos",
                    "car_product_main_photos",
                    "car_product_captures",
                    "car_product_videos",
                )) {
                    runCatching { File(appContext.cacheDir, name).deleteRecursively() }
                }
            }
            resetSyncState(this@UserSessionRepository)
        }
    }

    fun clearUserData(
        username: String,
    ) {
        // Decides whether the active media directories and read dates belong to the user being
        // cleared. A missing stored username is compared as an empty string.
        val isCurrentUser = settings.isLoggedIn() &&
            RentedexUtil.isSameIdentifier(username, settings.getUsername().orEmpty())

        // Delete the backup for the account being cleared
        if (username.isNotBlank()) {
            // Deletion is serialized with any other code that synchronizes on
            // AccountBackupManager.LOCK.
            synchronized(AccountBackupManager.LOCK) {
                cacheStore.accountStashDir(username)
                    .deleteRecursively()
            }
        }

        // Only clean up the active dirs when clearing the current user’s own data.
        if (isCurrentUser) {
            cacheStore.resetReadDates()
            for (name in listOf(
                "car_product_extra_photos",
                "car_product_main_photos",
                "car_product_captures",
                "car_product_videos",
            )) {
                runCatching { File(appContext.cacheDir, name).deleteRecursively() }
            }
        }
        val entriesStore = com.tm.rentedex.utils.PrefsListStore(appContext, settings)
        // Per-user keys use the normalized identifier: "entries:" plus it here, and each section
        // key plus ":" plus it in section_search_history. A blank username skips both removals.
        if (username.isNotBlank()) {
            (entriesStore.preferences as SharedPreferences).edit()
                .remove("entries:" + RentedexUtil.normalizeIdentifier(username)).apply()
        }
        val sections = SearchHistory.sections
        if (username.isNotBlank()) {
            val key = RentedexUtil.normalizeIdentifier(username)
            val editor = appContext.applicationContext
                .getSharedPreferences("section_search_history", Context.MODE_PRIVATE).edit()
            for (section in sections) {
                editor.remove(section.key + ":" + key)
            }
            editor.apply()
        }
        // The account entry is removed last, with the session when it is the signed-in one.
        // SessionState resets only once no saved account remains.
        settings.expireSession(username)
        // If no saved accounts remain, reset the session state
        if (settings.getSavedAccounts().isEmpty()) {
            SessionState.reset()
        }
    }
}
