/*
 * Adds a phone through the view model and applies the outcome, with errors reported as toasts. An
 * already-confirmed phone resets state and requests a code, returning before loading is cleared.
 */
package com.tm.rentedex.user

internal suspend fun UserPhonesActivity.sendPhone(phone: String) {
        val viewModel = viewModelOf()
        when (val result = viewModel.addPhone(phone)) {
            is AlreadyConfirmed -> {
                resetState()
                requestCode(true)
                return
            }
            is CodeSent -> applyConfirmation(result)
            is AuthRejected -> showErrorToast(result.reason)
            EmptyResult, is AuthSuccess -> showErrorToast(null)
        }
        if (!isDestroyed) {
            setLoading(false)
        }
    }
