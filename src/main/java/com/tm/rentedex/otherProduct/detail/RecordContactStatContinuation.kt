/*
 * Reports a contact action on an OTHER product to the stats endpoint as a best effort. Any
 * exception is logged and swallowed, so callers never see a failure.
 */
package com.tm.rentedex.otherProduct.detail

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

internal suspend fun OtherDetailDependencies.recordContactStat(
    phone: String,
    productId: String,
    actionType: String
) {
    try {
        // Example: " +380123 " becomes "380123", which parses and is sent. "380 123" or "12-34"
        // fails toLongOrNull, as do values too large for a Long, so nothing is sent.
        val sanitizedPhone = phone.trim().removePrefix("+")
        // Only numeric phone numbers are reported
        if (sanitizedPhone.toLongOrNull() == null) return
        val query = ApiEndpoints.params(
            "query.dev_id" to settings.getAndroidId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.contact_stat_product_id" to productId,
            "query.product_type" to "OTHER",
            "query.contact_stat_phone" to sanitizedPhone,
            "query.contact_stat_action_type" to actionType
        )
        network.postRequest("path.contact_stat_v1", params = query)
    } catch (error: Exception) {
        Log.w("OtherProductDetailContactStat", "Failed to record contact stat", error)
    }
}
