/*
 * Sealed marker interface with no members; implementations must share this module and package.
 */
package com.tm.rentedex.user

internal sealed interface SessionCallback
