/*
 * Request-status variant carrying an optional refusal message.
 */
package com.tm.rentedex.user

data class RefusedState(
    val message: String?
) : RequestStatus {
    override fun toString(): String = "Refused(message=$message)"
}
