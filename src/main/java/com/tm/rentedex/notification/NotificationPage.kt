package com.tm.rentedex.notification

import builders.MutableListBuilder

/**
 * One fetched page; rawCount is stored separately from items and groups.
 */
data class NotificationPage(
    val items: MutableListBuilder<*>,
    val groups: List<*>,
    val rawCount: Int,
)
