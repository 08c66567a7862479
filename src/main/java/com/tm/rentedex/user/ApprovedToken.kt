package com.tm.rentedex.user

/**
 * Successful auth result carrying the username, token type and access token.
 */
data class Approved(
    val username: String,
    val tokenType: String,
    val accessToken: String
) : AuthModelResponse
