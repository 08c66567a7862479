/*
 * An AuthResult for a refused login, carrying an optional message.
 */
package com.tm.rentedex.user

data class DeniedResult(val message: String?) : AuthResult {
    override fun toString(): String = "Denied(message=$message)"
}
