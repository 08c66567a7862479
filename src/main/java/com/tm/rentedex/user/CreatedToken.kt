/*
 * Value holder for a created token decision; equals and hashCode cover both tokens, the expiry and
 * the poll interval, while toString shows only the expiry seconds and leaves both token strings
 * out.
 */
package com.tm.rentedex.user

class CreatedToken(
    val accessToken: String,
    val expiresInSeconds: Int,
    val refreshToken: String,
    val pollIntervalSeconds: Int,
) : AuthDecision {

    override fun hashCode(): Int =
        ((accessToken.hashCode() * 31 + refreshToken.hashCode()) * 31 + expiresInSeconds) * 31 + pollIntervalSeconds

    override fun toString(): String = "Created(expiresInSeconds=$expiresInSeconds)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatedToken) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (expiresInSeconds != other.expiresInSeconds) return false
        return pollIntervalSeconds == other.pollIntervalSeconds
    }
}
