/*
 * Checks the auth status on the IO dispatcher, then reacts on the caller's context. Success
 * cancels the pending check, stores the login, hides the progress and moves to the next step. A
 * pending state or a missing token only hides the progress, so the pending check keeps running.
 * Any other state cancels the check and hides the progress.
 */
package com.tm.rentedex.user

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfirmationFragment.loadAuthState() {
    val repository = viewModelLazy.value as UserAuthRepository
    val state = withContext(Dispatchers.IO) {
        repository.checkStatus()
    }
    when (state) {
        is AuthSuccess2 -> {
            cancelPendingCheck()
            UserSessionRepository(requireContext()).storeLogin(
                identifier = state.username,
                tokenType = state.tokenType,
                bearer = state.accessToken,
            )
            binding?.progress?.visibility = View.GONE
            StoredLoginStep.runNext(
                this,
                UserAuthScreenFactory(this, 2),
            )
        }

        AuthPending, AuthTokenMissing -> {
            binding?.progress?.visibility = View.GONE
        }

        else -> {
            cancelPendingCheck()
            binding?.progress?.visibility = View.GONE
        }
    }
}
