/*
 * Biometric prompt callback that reacts only to success, calling invoke on the supplied
 * UserDevicesInvoker unless the activity is finishing or already destroyed.
 */
package com.tm.rentedex.common

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import com.tm.rentedex.user.UserDevicesInvoker

class BiometricSuccessCallback(
    private val activity: FragmentActivity,
    private val onSuccess: UserDevicesInvoker
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            onSuccess.invoke()
        }
    }
}
