/*
 * Rejected authentication result carrying a reason, printed as Rejected(reason=…).
 */
package com.tm.rentedex.user

data class AuthRejected(val reason: String) : UserPhoneBase() {
    override fun toString(): String = "Rejected(reason=$reason)"
}
