/*
 * Adds a suspend extension on ContactLookup that requests contact data for a part listing on the
 * IO dispatcher and returns any failure as a failed Result.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.network.ApiEndpoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactLookup.requestContact(productId: String): Result<CarProductPartDetailContacts> =
    withContext(Dispatchers.IO) {
        runCatching {
            val cleanId = productId.trim()
            // The id is trimmed, so a blank id fails before any request is sent.
            if (cleanId.isEmpty()) {
                throw IllegalArgumentException("Product id is required")
            }
            // The app version, app type and product type are fixed values sent with every request.
            val params = ApiEndpoints.params(
                "query.dev_id" to settings.androidId,
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
                "query.contact_product_id" to cleanId,
                "query.product_type" to "PART"
            )
            val response = network.postRequest(
                apiEndPoint = "path.contact_request_v1",
                params = params
            )
            parseContacts(response)
        }
    }
