/*
 * Holds one notification; all of its fields may be null.
 */
package com.tm.rentedex.notification

data class NotificationItem(
    val id: String?,
    val title: String?,
    val body: String?,
    val createdAtMillis: Long?,
    val objectId: String?,
    val objectType: String?,
    val iconUrl: String?,
    val openUrl: String?
) {
    /**
     * Uses the id when one is present; otherwise, for example, time 1000, type "order", object "7"
     * and title "Hi" give "1000|order|7|Hi".
     */
    fun uniqueKey(): String {
        return id ?: "$createdAtMillis|$objectType|$objectId|$title"
    }
}
