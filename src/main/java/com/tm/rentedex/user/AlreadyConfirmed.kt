package com.tm.rentedex.user

/** The phone added is already confirmed for this user; no code is needed. */
data class AlreadyConfirmed(val phoneNumber: String) : UserPhoneBase()
