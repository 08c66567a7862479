package com.tm.rentedex.user

/**
 * Sealed, so implementations stay in this module and package and when stays exhaustive.
 */
sealed interface RequestStatus
