/*
 * Handles clicks on the login screen, with the action code given at construction deciding what a
 * click does. It reads and writes LoginFragment state (isEmailMode, isLoading, binding), then
 * calls back into the fragment to redraw fields, show loading, or start a request coroutine on the
 * fragment's view lifecycle scope. The about page and the account status step go through the
 * hosting UserAuthActivity and do nothing if the fragment has another host or is detached. A
 * submit is checked locally first, so a bad email or phone only shows a toast and never starts a
 * request.
 */
package com.tm.rentedex.user

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.LinkHelper
import com.tm.rentedex.R
import kotlinx.coroutines.launch
import language.AppLanguage

class AuthClickListener(
    private val fragment: LoginFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action codes: 0 opens the about page, 1 switches to email, 2 switches to phone, 3
        // submits, and any other value opens the QR code sign-in step.
        when (action) {
            0 -> {
                // A safe cast with an early return means a fragment not hosted by
                // UserAuthActivity, or already detached, ignores the click.
                val activity = fragment.activity as? UserAuthActivity ?: return
                // An unset language counts as non-Russian, so the "tm/" segment is used unless the
                // saved code equals AppLanguage.RUSSIAN.code.
                val language = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null)
                LinkHelper.openWebPage(
                    activity,
                    activity.getString(
                        R.string.url_about,
                        if (language == AppLanguage.RUSSIAN.code) "" else "tm/"
                    )
                )
            }

            1 -> {
                // The mode flag is set before the fragment is asked to refresh its fields.
                fragment.isEmailMode = true
                fragment.updateFieldVisibility()
            }

            2 -> {
                fragment.isEmailMode = false
                fragment.updateFieldVisibility()
            }

            3 -> {
                // Blocks a second submit while one is in flight; the flag is raised just below
                // before the coroutine starts.
                if (fragment.isLoading) return

                if (fragment.isEmailMode) {
                    // A null binding gives an empty string here, which then fails the email check
                    // and shows the toast.
                    val email = fragment.binding?.let { it.emailInput.text }?.toString().orEmpty().trim()
                    if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.user_auth_error_invalid_email,
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }

                    fragment.isLoading = true
                    fragment.setLoading(true)
                    // Tied to the view lifecycle, so the request coroutine is cancelled if the
                    // fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.emailRequestCoroutine(email)
                    }
                    return
                }

                val input = fragment.binding?.let { it.phoneInput.text }?.toString().orEmpty()
                // Non-digits are dropped first, so "6-12 34-56-7" becomes "61234567" (8 digits)
                // and then only has to match the local-number pattern; 7 or 9 digits are rejected.
                val digits = input.filter { it.isDigit() }
                val candidate = digits.trim()
                val secondDigit =
                    if (candidate.length == 8 && PhoneNumbers.localNumberRegex.matches(candidate)) {
                        candidate.substring(1, 2).toIntOrNull()
                    } else {
                        null
                    }
                // secondDigit is non-null only when both the length and pattern checks passed.
                val isValidPhoneNumber = secondDigit != null && secondDigit in 0..9
                if (!isValidPhoneNumber) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.user_auth_error_invalid_phone,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }

                fragment.isLoading = true
                fragment.setLoading(true)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The digit-only string is handed to PhoneVerifyContinuation, which is called
                    // as a function inside the coroutine.
                    PhoneVerifyContinuation(fragment, digits)()
                }
            }

            else -> {
                // Any action code not matched above opens AccountStatusFragment under the login
                // step label.
                val activity = fragment.activity as? UserAuthActivity ?: return
                activity.showStep(
                    labelRes = R.string.user_auth_step_login,
                    newFragment = {
                        AccountStatusFragment()
                    }
                )
            }
        }
    }
}
