/*
 * Adds a normalized phone through the view model and applies the outcome, with errors shown
 * through showCodeError. An already-confirmed phone resets state and requests a code, returning
 * early.
 */
package com.tm.rentedex.user

internal suspend fun UserPhonesActivity.submitPhone(phone: String) {
        val viewModel = viewModelOf()
        when (val result = viewModel.addPhone(UserPhonesActivity.normalizePhone(phone))) {
            is CodeSent -> applyConfirmation(result)
            is AlreadyConfirmed -> {
                resetState()
                requestCode(true)
                return
            }
            is AuthRejected -> showCodeError(result.reason)
            EmptyResult, is AuthSuccess -> showCodeError(null)
        }
        if (!isDestroyed) {
            setLoading(false)
        }
    }
