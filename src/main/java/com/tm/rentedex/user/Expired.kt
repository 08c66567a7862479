/*
 * A ConfirmationState for expiry, whose message may be null.
 */
package com.tm.rentedex.user

data class Expired(val message: String?) : ConfirmationState
