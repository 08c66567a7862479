/*
 * Sealed marker for authorization outcomes, implemented by RejectedState.
 */
package com.tm.rentedex.user

sealed interface AuthDecision
