/*
 * Failed purchase outcome that carries the message shown to the user.
 */
package com.tm.rentedex.premium

data class PremiumRejected(val message: String) : PremiumPlaceholder() {
    override fun toString(): String = "Rejected(message=$message)"
}
