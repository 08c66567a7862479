/*
 * One page of notifications: items, groups and a raw count kept beside them.
 */
package com.tm.rentedex.notification

data class NotificationPage(
    val items: List<NotificationItem>,
    val groups: List<NotificationGroup>,
    val rawCount: Int,
)
