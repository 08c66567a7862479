/*
 * Successful authentication result carrying the phone number, printed as Success(phoneNumber=…).
 */
package com.tm.rentedex.user

data class AuthSuccess(val phoneNumber: String) : UserPhoneBase() {
    override fun toString(): String = "Success(phoneNumber=$phoneNumber)"
}
