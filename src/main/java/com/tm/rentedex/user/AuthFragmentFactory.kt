/*
 * A zero-argument function object that builds the next verification fragment when it is invoked,
 * passing value under the key that matches kind.
 */
package com.tm.rentedex.user

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf

// kind 0 builds the e-mail step, any other kind the phone step
class AuthFragmentFactory(private val value: String, private val kind: Int) : () -> Fragment {
    /**
     * Each call returns a new fragment instance with fresh arguments.
     */
    override fun invoke(): Fragment {
        return when (kind) {
            0 -> {
                val fragment = CodeInputFragment()
                fragment.arguments = bundleOf("email" to value)
                fragment
            }
            else -> {
                val fragment = PhoneConfirmationFragment()
                fragment.arguments = bundleOf("phone" to value)
                fragment
            }
        }
    }
}
