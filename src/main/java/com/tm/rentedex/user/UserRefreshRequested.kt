package com.tm.rentedex.user

/** The login request expired; the screen offers no answer any more. */
data object UserRefreshRequested : PhoneVerifyState
