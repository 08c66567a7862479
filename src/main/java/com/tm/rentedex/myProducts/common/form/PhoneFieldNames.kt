package com.tm.rentedex.myProducts.common.form

import com.tm.rentedex.user.AuthRejected
import com.tm.rentedex.user.CodeSent
import com.tm.rentedex.user.UserPhone

// The names the phone-field controller reads these results' members by.

/** The saved number of a phone of the user. */
internal val UserPhone.value: String get() = phoneNumber
/** The id the code is confirmed under. */
internal val CodeSent.id: String get() = confirmationId
/** Seconds before a new code may be asked for. */
internal val CodeSent.resendSeconds: Int get() = resendAfterSeconds
/** The server's reason for refusing a code. */
internal val AuthRejected.message: String get() = reason
