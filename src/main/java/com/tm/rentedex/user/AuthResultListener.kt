package com.tm.rentedex.user

/**
 * Marker interface with no members.
 */
internal interface AuthResultListener
