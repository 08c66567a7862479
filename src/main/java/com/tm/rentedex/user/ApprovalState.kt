/*
 * Sealed marker for approval outcomes; its implementers must share this module and package.
 */
package com.tm.rentedex.user

sealed interface ApprovalState
