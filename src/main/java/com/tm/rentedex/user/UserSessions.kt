/*
 * Pairs an optional current session with the list of other sessions.
 */
package com.tm.rentedex.user

internal data class UserSessions(
    val current: UserSession?,
    val others: List<UserSession>,
)
