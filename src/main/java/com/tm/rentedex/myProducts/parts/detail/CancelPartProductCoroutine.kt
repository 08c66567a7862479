/*
 * Posts a cancel request for one of the user's part listings and turns the reply into a
 * ProductEvent: a JSON reply whose status is true gives ActionSuccess, an I/O failure gives
 * ActionError, and anything else gives ActionCancelled.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.ActionCancelled
import com.tm.rentedex.myProducts.common.ActionError
import com.tm.rentedex.myProducts.common.ActionSuccess
import com.tm.rentedex.myProducts.common.ProductEvent
import org.json.JSONObject
import java.io.IOException

suspend fun MyPartDetailRepository.cancelPartProduct(
  productId: String,
  isSold: Boolean,
): ProductEvent {
  return try {
    val response = apiClient.postRequest(

      "path.cancel_my_part",
      mapOf(
        "id" to productId.trim(),
        "devId" to settings.getAndroidId(),
        "isSold" to isSold.toString(),
      ),
    )
    // optBoolean yields false when status is missing, and an unparsable reply throws into the
    // generic catch, so both end as ActionCancelled.
    if (JSONObject(response).optBoolean("status")) {
      ActionSuccess
    } else {
      ActionCancelled
    }
  } catch (_: IOException) {
    // IOException must be caught before Exception because it is a subclass; otherwise network
    // failures would also map to ActionCancelled.
    ActionError
  } catch (_: Exception) {
    ActionCancelled
  }
}
