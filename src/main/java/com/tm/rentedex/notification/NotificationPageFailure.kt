/*
 * Failure of a page load, tied to its key and flagged as network or not.
 */
package com.tm.rentedex.notification

data class NotificationPageFailure(val key: String, val network: Boolean)
