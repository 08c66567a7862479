/*
 * Sends the email and code to the fragment's view model on the IO dispatcher, then applies the
 * result to the fragment. On success it stores the login, clears the error styling and moves to
 * the next step. Any other result paints every code field in the error style and shows titleView.
 * Both paths turn the inputs back on and reset submitting, which CodeInputFragment.submit set.
 */
package com.tm.rentedex.user

import android.view.View
import androidx.core.content.ContextCompat
import com.tm.rentedex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitFormCoroutine(
    private val fragment: CodeInputFragment,
    private val email: String,
    private val code: String,
) {
    suspend fun run() {
        // Throws ClassCastException if the fragment's viewModel is not a UserAuthRepository.
        val vm = fragment.viewModel as UserAuthRepository
        val result = withContext(Dispatchers.IO) {
            vm.confirmCode(email, code)
        }
        when (result) {
            is AuthSuccess2 -> {
                val repo = UserSessionRepository(fragment.requireContext())
                repo.storeLogin(result.username, result.tokenType, result.accessToken)
                fragment.clearErrors()
                StoredLoginStep.runNext(fragment, VerifyCodeScreenFactory(fragment, 2))
                fragment.setInputsEnabled(false)
                fragment.submitting = false
            }

            else -> {
                // Set so that a later clearErrors call restores the default styling.
                fragment.hasError = true
                val errorColor = ContextCompat.getColor(fragment.requireContext(), R.color.text_error)

                fragment.getCodeFields().forEach { field ->
                    field.setBackgroundResource(R.drawable.bg_code_input_error)
                    field.setTextColor(errorColor)
                }
                fragment.binding?.titleView?.visibility = View.VISIBLE
                fragment.setInputsEnabled(false)
                fragment.submitting = false
            }
        }
    }
}
