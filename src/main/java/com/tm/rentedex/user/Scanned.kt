package com.tm.rentedex.user

/**
 * expiresInSeconds is a relative lifetime, not an absolute time.
 */
data class Scanned(
    val requester: Requester,
    val expiresInSeconds: Int,
) : UserStateMarker
