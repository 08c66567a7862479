/*
 * Posts a cancel request for one product through the owner's network client and turns the reply
 * into a ProductEvent. A true "status" gives EventSuccess and an IOException gives
 * EventNetworkError. Every other outcome keeps the starting EventFailed.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.myProducts.common.ActionCancelled as EventFailed
import com.tm.rentedex.myProducts.common.ActionError as EventNetworkError
import com.tm.rentedex.myProducts.common.ActionSuccess as EventSuccess
import com.tm.rentedex.myProducts.common.ProductEvent
import java.io.IOException
import org.json.JSONObject

internal class CancelOtherProductRequest(private val owner: OtherProductDetailRepository, private val productId: String, ) {

    suspend operator fun invoke(): ProductEvent {
        var result: ProductEvent = EventFailed
        return try {
            val response = owner.network.postRequest(
                "path.other_product_cancel", mapOf(
                    "id" to productId.trim(), "devId" to owner.mLoad.getAndroidId(), "tokenCheck" to "true"
                )
            )
            // optBoolean returns false when "status" is missing, so the result stays EventFailed.
            // A null or non-String response makes the cast throw, and the generic catch returns
            // EventFailed.
            val boolean = JSONObject(response as String).optBoolean("status")
            if (boolean) result = EventSuccess
            result
        } catch (e: IOException) {
            result = EventNetworkError
            result
        } catch (e: Exception) {
            result
        }
    }

}
