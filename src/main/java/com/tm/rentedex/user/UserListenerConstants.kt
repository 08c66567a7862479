/*
 * Exposes ConnectingUiState as a static field that Java code can read.
 */
package com.tm.rentedex.user

object UserListenerConstants {
    /** The state ScanViewModel shows while it requests a new code. */
    @JvmField
    val Loading: UserListener = ConnectingUiState
}
