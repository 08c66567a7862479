/*
 * A sealed set of poll answers, so a when over it must handle every state. Denial and rejection
 * carry server texts, any of which may be null.
 */
package com.tm.rentedex.user

/**
 * Answer to one poll of the QR login that this device shows. Approved and Expired are declared in
 * their own files.
 */
sealed interface ConfirmationState

/** The code has not been scanned yet. */
data object QrPendingState : ConfirmationState

/** Another device scanned the code and has not decided yet. */
data object QrScannedState : ConfirmationState

/**
 * Denial, with the server's message if one came.
 */
data class Denied(val message: String?) : ConfirmationState

/**
 * Rejection keeps the reason separate from the message.
 */
data class QrRejectedState(val reason: String?, val message: String?) : ConfirmationState

/** The server asked to slow down (too_many_requests or HTTP 429). */
data object RateLimited : ConfirmationState

/** No readable answer, or a state this app does not know. */
data object QrStatusUnknown : ConfirmationState
