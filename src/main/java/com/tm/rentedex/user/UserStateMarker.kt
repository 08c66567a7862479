package com.tm.rentedex.user

/**
 * Marker type with no members of its own.
 */
interface UserResult
