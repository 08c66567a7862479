package com.tm.rentedex.user

/**
 * One PhoneVerifyState case, carrying the requester and secondsLeft.
 */
internal data class Ready(
    val requester: Requester,
    val secondsLeft: Int,
) : PhoneVerifyState
