package com.tm.rentedex.user

/**
 * Common type for every state ScanViewModel publishes through its StateFlow.
 */
sealed interface PackageUiEvent
