/*
 * A data class, a subtype of UserPhoneBase, holding a confirmation id, phone number, resend delay
 * in seconds and code length.
 */
package com.tm.rentedex.user

data class CodeSent(
    val confirmationId: String,
    val phoneNumber: String,
    val resendAfterSeconds: Int,
    val codeLength: Int,
) : UserPhoneBase()
