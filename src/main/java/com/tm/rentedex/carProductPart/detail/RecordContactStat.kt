/*
 * Reports one contact action on a PART listing to a stats endpoint; any exception is logged as a
 * warning and never reaches the caller, so a failed report does not interrupt the contact itself.
 */
package com.tm.rentedex.carProductPart.detail

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

internal class RecordContactStat(
    private val repository: CarProductPartDetailRepository,
    private val phone: String,
    private val productId: String,
    private val actionType: String,
) {

    suspend operator fun invoke() {
        try {
            // The phone is trimmed and one leading + is removed, and the rest must parse as a Long
            // or nothing is sent: "+99365123456" is sent as 99365123456, while numbers containing
            // spaces or too long for a Long are skipped.
            val requestPhone = phone.trim().removePrefix("+")
            if (requestPhone.toLongOrNull() == null) {
                return
            }
            repository.network.postRequest(
                apiEndPoint = "path.contact_stat_v1",
                params = ApiEndpoints.params(
                    Pair("query.dev_id", repository.settings.androidId),
                    Pair("query.app_version", "4.0.7"),
                    Pair("query.app_type", "android"),
                    Pair("query.contact_stat_product_id", productId),
                    Pair(
                        first = "query.product_type",
                        second = "PART",
                    ),
                    Pair("query.contact_stat_phone", requestPhone),
                    Pair("query.contact_stat_action_type", actionType),
                ),
            )
        } catch (error: Exception) {
            Log.w("CarProductPartDetailContactStat", "Failed to record contact stat", error)
        }
    }
}
