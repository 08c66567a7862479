package com.tm.rentedex.common.bankCard

/**
 * Context of a card payment that is waiting for an OTP.
 *
 * @param bankName  Shown in the OTP dialog.
 */
internal data class CardOtpContext(
    val authUrl: String?,
    val requestId: String?,
    val viewState: String?,
    val termUrl: String,
    val orderNumber: String,
    val bankClientId: String,
    val bankName: String
)
