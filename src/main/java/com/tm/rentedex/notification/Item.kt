/*
 * Pairs a notification with whether its list row draws a divider.
 */
package com.tm.rentedex.notification

data class ItemWithDivider(@JvmField val item: NotificationItem, val showDivider: Boolean) : ListItem()
