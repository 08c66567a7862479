package com.tm.rentedex.user

/**
 * Unlike Requester, both fields are non-null, so callers need no null checks.
 */
data class EmailPending(val email: String, val confirmationId: String) : PhoneResult
