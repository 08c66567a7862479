/*
 * Holds one notification category's display text, event type and count.
 */
package com.tm.rentedex.notification

data class NotificationGroup(
    val eventText: String,
    val eventType: String,
    val count: Int
)
