/*
 * Reports a contact action (product id, phone number and action type) to the stats endpoint.
 * record is best effort: numbers that are not purely numeric after trimming and removing a leading
 * plus are skipped without a request, and any exception is logged instead of passed to the caller.
 */
package com.tm.rentedex.carProduct.detail

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

internal class ContactStatRecorder(
    private val phone: String,
    private val dependencies: CarDetailDependencies,
    private val productId: String,
    private val actionType: String
) {

    suspend fun record() {
        try {
            // For "+123456" this gives "123456", which is sent, while "12 34" contains a space,
            // fails toBigIntegerOrNull and is skipped.
            val sanitizedPhone = phone.trim().removePrefix("+")
            // Only numeric phone numbers are reported
            if (sanitizedPhone.toBigIntegerOrNull() != null) {
                dependencies.network.postRequest(
                    apiEndPoint = "path.contact_stat_v1",
                    params = ApiEndpoints.params(
                        "query.dev_id" to dependencies.settings.getAndroidId(),
                        "query.app_version" to "4.0.7",
                        "query.app_type" to "android",
                        "query.contact_stat_product_id" to productId,
                        "query.product_type" to "",
                        "query.contact_stat_phone" to sanitizedPhone,
                        "query.contact_stat_action_type" to actionType
                    )
                )
            }
        } catch (error: Exception) {
            // A failure is only logged, so the caller's contact action carries on either way.
            Log.w(TAG, "Failed to record contact stat", error)
        }
    }

    private companion object {
        const val TAG = "CarProductDetailContactStat"
    }
}
