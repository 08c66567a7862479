/*
 * Sends a CALL contact statistic for a profile's phone number. Only numeric phones are sent, and
 * any failure is logged instead of thrown.
 */
package com.tm.rentedex.businessAccount

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints
import kotlin.Pair as QueryParam

suspend fun recordContactStat(
    phone: String,
    mediaGallery: BusinessSettingsHolder,
    profileId: String
) {
    try {
        // For example, " +905551234567 " becomes "905551234567", which parses as a Long and is
        // sent. "+90 555" becomes "90 555", which does not parse, so nothing is posted.
        val phoneForStat = phone.trim().removePrefix("+")
        if (phoneForStat.toLongOrNull() == null) return
        mediaGallery.networkClient.postRequest("path.contact_stat_v1", params = ApiEndpoints.params(
            QueryParam("query.dev_id", mediaGallery.settingsStore.androidId),
            QueryParam("query.app_version", "4.0.7"),
            QueryParam("query.app_type", "android"),
            QueryParam("query.contact_stat_product_id", profileId),
            QueryParam("query.product_type", "PROFILE"),
            QueryParam("query.contact_stat_phone", phoneForStat),
            QueryParam("query.contact_stat_action_type", "CALL")
        ))
    } catch (e: Exception) {
        // The exception is logged as a warning and not rethrown, so the caller carries on as if
        // the call succeeded.
        Log.w("BusinessProfileContactStat", "Failed to record contact stat", e)
    }
}
