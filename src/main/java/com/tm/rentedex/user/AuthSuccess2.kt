/*
 * Value holder for a successful authentication result whose equals and hashCode cover username,
 * token type and access token, so two results match only when all three strings are equal.
 */
package com.tm.rentedex.user

class AuthSuccess2(
    val username: String,
    val tokenType: String,
    val accessToken: String,
) : AuthResult {

    override fun hashCode(): Int =
        (username.hashCode() * 31 + tokenType.hashCode()) * 31 + accessToken.hashCode()

    override fun toString(): String =
        "Success(username=$username, tokenType=$tokenType, accessToken=$accessToken)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSuccess2) return false
        if (username != other.username) return false
        if (tokenType != other.tokenType) return false
        if (accessToken != other.accessToken) return false
        return true
    }
}
