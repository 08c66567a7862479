/*
 * Lists the six ways a QR login attempt can end, from expiry to failure.
 */
package com.tm.rentedex.user

/**
 * Why a QR login attempt on this device ended. The order is read by position when a message is
 * chosen, so new kinds go at the end.
 */
enum class FinishKind {
    Expired,
    Denied,
    Unavailable,
    NotAllowed,
    RateLimited,
    Failure,
}
