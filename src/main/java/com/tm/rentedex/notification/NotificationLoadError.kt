/*
 * Describes a failed notification load: whether it was a network failure, plus an optional code.
 */
package com.tm.rentedex.notification

data class NotificationLoadError(val network: Boolean, val code: String?)
