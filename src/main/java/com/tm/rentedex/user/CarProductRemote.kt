/*
 * Three PhoneResult outcomes: a rejection carrying a message, phone details whose confirmation
 * fields may be null, or a failure without a message.
 */
package com.tm.rentedex.user

sealed interface PhoneResult {
    data class Rejected(val message: String) : PhoneResult

    data class PhoneManual(
        val signPhone: String,
        val confirmedPhone: String?,
        val manual: String?,
        val confirmationId: String?,
        val confirmationCode: String?,
    ) : PhoneResult

    /** A failure with no message to show. */
    data object ErrorNoMessage : PhoneResult
}
