package com.tm.rentedex.user

/**
 * Sealed, so every implementation must be declared in this module and package.
 */
internal sealed interface UserEvent {
}
