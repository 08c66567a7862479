/*
 * Successful purchase outcome that carries the payment page URL.
 */
package com.tm.rentedex.premium

data class PremiumRedirect(val redirectUrl: String) : PremiumPlaceholder() {
    override fun toString(): String = "Ready(redirectUrl=$redirectUrl)"
}
