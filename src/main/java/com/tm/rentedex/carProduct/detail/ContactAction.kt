/*
 * A closed pair, so a when over it needs no else branch.
 */
package com.tm.rentedex.carProduct.detail

/** How the buyer contacts the seller from the detail screen. */
enum class ContactAction {
    CALL,
    SMS,
}
