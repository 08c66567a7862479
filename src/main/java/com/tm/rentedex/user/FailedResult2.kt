/*
 * PhoneVerifyState for a failure, with an optional message and reason, printed under the name
 * Failed.
 */
package com.tm.rentedex.user

data class FailedResult2(val message: String?, val reason: String?) : PhoneVerifyState {
    override fun toString(): String = "Failed(message=$message, reason=$reason)"
}
