/*
 * Two data-free outcomes under one sealed type, which is itself an AuthDecision.
 */
package com.tm.rentedex.user

/** The two ways creating a QR login token ends without a token or a rejection. */
sealed interface QrLoginResult : AuthDecision {
    data object RateLimited : QrLoginResult

    data object UnknownDecision : QrLoginResult
}
