/*
 * Holds a session's device, app and OS details, each nullable.
 */
package com.tm.rentedex.user

data class UserSession(
    val id: String?,
    val device: String?,
    val appType: String?,
    val appVersion: String?,
    val osVersion: String?,
    val lastActive: String?,
)
