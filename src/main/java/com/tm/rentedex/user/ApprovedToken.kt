package com.tm.rentedex.user

/**
 * Successful auth result carrying the username, token type and access token.
 */
data class Approved(
    val username: String,
    val tokenType: String,
    val accessToken: String
) : ConfirmationState

/**
 * The other device approved the QR login; the screen stores these credentials.
 */
data class ApprovedToken(
    val username: String,
    val tokenType: String,
    val accessToken: String
) : UserListener
