/*
 * Confirms a phone code through the activity's view model and updates the activity with the
 * outcome. A success or an already confirmed phone resets the state and requests a code cold. A
 * rejection shows its reason, while an empty or CodeSent result shows an error with no reason.
 * Both failure paths stop the loading state only if the activity is still alive.
 */
package com.tm.rentedex.user

class VerifyCodeCoroutine(
    private val activity: UserPhonesActivity,
    private val id: String,
    private val code: String,
) {
    suspend fun run() {
        val viewModel = activity.viewModelOf()
        when (val result = viewModel.confirmPhone(id, code)) {
            is AuthSuccess, is AlreadyConfirmed -> {
                activity.resetState()
                activity.requestCode(cold = true)
            }

            is AuthRejected -> {
                activity.showCodeError(result.reason)
                if (!activity.isDestroyed) activity.setLoading(false)
            }

            EmptyResult, is CodeSent -> {
                activity.showCodeError(null)
                if (!activity.isDestroyed) activity.setLoading(false)
            }
        }
    }
}
