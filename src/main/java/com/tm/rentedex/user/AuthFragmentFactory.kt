package com.tm.rentedex.user

import androidx.fragment.app.Fragment
import com.google.android.gms.internal.mlkit_code_scanner.k4_2

// kind 0 builds the e-mail step, any other kind the phone step
class AuthFragmentFactory(private val value: String, private val kind: Int) : () -> Fragment {
    /**
     * Each call builds a new fragment, passing value as its "email" or "phone" argument.
     */
    override fun invoke(): Fragment {
        return when (kind) {
            0 -> {
                val fragment = EmailAuthFragment()
                fragment.arguments = k4_2.a("email" to value)
                fragment
            }
            else -> {
                val fragment = PhoneAuthFragment()
                fragment.arguments = k4_2.a("phone" to value)
                fragment
            }
        }
    }
}
