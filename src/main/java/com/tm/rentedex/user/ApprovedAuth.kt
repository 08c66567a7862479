/*
 * Holds a successful AuthResult: the username, the token type and the access token.
 */
package com.tm.rentedex.user

data class ApprovedAuth(
    val username: String,
    val tokenType: String,
    val accessToken: String
) : AuthResult {
    override fun toString(): String =
        "Approved(username=$username, tokenType=$tokenType, accessToken=$accessToken)"
}
