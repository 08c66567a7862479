/*
 * After a successful biometric check, the callback shows the cards and saves the current time as
 * text under lastAuthenticatedDate. After an error, it shows the message in a toast and closes the
 * fragment.
 */
package com.tm.rentedex.common.bankCard

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import java.util.Date

internal class BiometricAuthCallback(private val fragment: BankCardFragment2) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        Toast.makeText(fragment.context, errString, Toast.LENGTH_SHORT).show()
        fragment.dismiss()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.showCards()
        fragment.preferences.edit().putString("lastAuthenticatedDate", Date().toString()).apply()
    }
}
