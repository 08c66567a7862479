/*
 * AuthDecision variant with an optional reason and message.
 */
package com.tm.rentedex.user

data class RejectedState(
    val reason: String?,
    val message: String?
) : AuthDecision {
    override fun toString(): String = "Rejected(reason=$reason, message=$message)"
}
