package com.tm.rentedex.common

import androidx.biometric.t_2
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.internal.mlkit_code_scanner.f4_2
import com.tm.rentedex.user.UserDevicesInvoker

class BiometricSuccessCallback(
    private val activity: FragmentActivity,
    private val onSuccess: UserDevicesInvoker
) : f4_2() {
    override fun d(result: t_2) {
        // Runs the callback only while the activity is neither finishing nor destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            onSuccess.invoke()
        }
    }
}
