package com.tm.rentedex.user

/**
 * State of the QR login approval screen. Not sealed: QrLoginApproval is a Java class.
 */
interface PhoneVerifyState {
    /** The login request is being loaded. */
    data object Start : PhoneVerifyState
}
