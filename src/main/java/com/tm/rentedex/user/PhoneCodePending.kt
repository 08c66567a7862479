/*
 * A PhoneResult holding the phone number and id of a pending code.
 */
package com.tm.rentedex.user

data class PhoneCodePending(val signPhone: String, val confirmationId: String) : PhoneResult
