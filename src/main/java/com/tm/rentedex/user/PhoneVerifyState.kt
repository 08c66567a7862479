package com.tm.rentedex.user

/**
 * Sealed, so every state must be declared in this module and package.
 */
internal sealed interface PhoneVerifyState
