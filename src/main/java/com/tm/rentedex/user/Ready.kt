/*
 * PhoneVerifyState that holds the loaded requester together with its secondsLeft count.
 */
package com.tm.rentedex.user

data class Ready(
    val requester: Requester,
    val secondsLeft: Int,
) : PhoneVerifyState
