/*
 * Confirms a phone verification code for PhoneConfirmationFragment inside a coroutine. The
 * repository call runs on the IO dispatcher. On success the login is stored and the next step
 * runs. When the result is AuthTokenMissing or AuthFailed, the code fields are styled as errors
 * instead. Both outcomes end by clearing the fragment's submitting flag and its loading state.
 */
package com.tm.rentedex.user

import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.tm.rentedex.R

class SubmitCodeCoroutine(
    private val fragment: PhoneConfirmationFragment,
    private val phone: String,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = fragment.viewModelLazy.value as UserAuthRepository
        // Only confirmCode moves to IO. The UI work below resumes on the dispatcher the coroutine
        // was launched on.
        val authResult = withContext(Dispatchers.IO) { value.confirmCode(phone, code) } as AuthResultListener
        if (authResult is AuthSuccess2) {
            val tokenStore = UserSessionRepository(fragment.requireContext())
            // Username, token type and access token are saved before the next step runs.
            tokenStore.storeLogin(authResult.username, authResult.tokenType, authResult.accessToken)
            fragment.resetFieldErrors()
            StoredLoginStep.runNext(fragment) { (fragment.activity as? UserAuthActivity)?.finishWithOrigin() }
        } else if (authResult == AuthTokenMissing || authResult == AuthFailed) {
            // Mark the code fields as invalid
            fragment.fieldsNeedReset = true
            val color = ContextCompat.getColor(fragment.requireContext(), R.color.danger_text)
            for (text in fragment.getCodeFields()) {
                text.setBackgroundResource(R.drawable.bg_edittext_error)
                text.setTextColor(color)
            }
            val binding = fragment.binding
            // The binding is nullable, so the title is shown only when a binding exists.
            if (binding != null) {
                binding.titleView.setVisibility(View.VISIBLE)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
        fragment.submitting = false
        fragment.setLoading(false)
    }
}
