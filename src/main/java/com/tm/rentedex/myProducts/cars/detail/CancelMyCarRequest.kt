/*
 * Posts the cancel request for one car listing and turns every outcome into a ProductEvent, so
 * callers receive an event rather than an Exception.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.ActionCancelled
import com.tm.rentedex.myProducts.common.ActionError
import com.tm.rentedex.myProducts.common.ActionSuccess
import com.tm.rentedex.myProducts.common.ProductEvent
import org.json.JSONObject
import java.io.IOException

class CancelMyCarRequest(
    private val repository: MyCarDetailRepository,
    private val productId: String,
    private val isSold: Boolean
) {
    suspend operator fun invoke(): ProductEvent {
        return try {
            val query = mapOf(
                "id" to productId.trim(),
                "isSold" to isSold.toString()
            )
            val response = repository.api.postRequest("path.cancel_my_car", query)
            // optBoolean gives false when "status" is missing or not a boolean, so such a reply
            // counts as ActionCancelled.
            val ok = JSONObject(response).optBoolean("status")
            if (ok) ActionSuccess else ActionCancelled
        } catch (e: IOException) {
            ActionError
        } catch (e: Exception) {
            // Any other exception, such as malformed JSON from the JSONObject constructor, reports
            // ActionCancelled rather than ActionError.
            ActionCancelled
        }
    }
}
