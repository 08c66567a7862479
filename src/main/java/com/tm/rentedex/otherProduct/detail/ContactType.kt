/*
 * Picks between a phone call and a text message to the seller.
 */
package com.tm.rentedex.otherProduct.detail

/** How the buyer reaches the seller from a detail screen. */
enum class ContactType {
    CALL,
    SMS,
}
