package com.tm.rentedex.user

/**
 * Sealed, so every implementation must be declared in this module and package.
 */
sealed interface UserEvent {
    /** Nothing was signed out. */
    data object Idle : UserEvent
}
