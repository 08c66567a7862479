/*
 * Holds the fields of one push notification.
 */
package com.tm.rentedex.notification

data class PushPayload(
    val title: String?,
    val body: String?,
    val type: String,
    val id: String?,
    val code: String?,
    val eventId: String?,
    val openUrl: String?,
    val onlyText: Boolean,
)
