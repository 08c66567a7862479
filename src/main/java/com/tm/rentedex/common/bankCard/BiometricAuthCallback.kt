package com.tm.rentedex.common.bankCard

import android.widget.Toast
import androidx.biometric.t_2
import com.google.android.gms.internal.mlkit_code_scanner.f4_2
import java.util.Date

internal class BiometricAuthCallback(private val fragment: BankCardFragment2) : f4_2() {
    override fun c(errString: CharSequence) {
        Toast.makeText(fragment.m(), errString, Toast.LENGTH_SHORT).show()
        fragment.d0(false, false)
    }

    override fun d(result: t_2) {
        fragment.showCards()
        // The time is stored as Date.toString() text, not epoch milliseconds, so readers must
        // parse that format.
        fragment.getPreferences().edit().putString("lastAuthenticatedDate", Date().toString()).apply()
    }
}
