package com.tm.rentedex.user

/**
 * Every field is nullable, so consumers must handle any value being absent.
 */
data class Requester(
    val appType: String?,
    val appVersion: String?,
    val deviceLabel: String?,
    val requestedAt: String?,
    val ipAddress: String?,
    val sameNetwork: Boolean?,
)
