/*
 * Posts a review as JSON with the trimmed product id, device id, product type, language and
 * message. The reply is parsed into an OtherProductReview, and a blank id or any error becomes a
 * failed Result.
 */
package com.tm.rentedex.otherProduct.detail

import org.json.JSONObject

internal suspend fun ReviewRepository.submitReviewRequest(
    productId: String,
    message: String
): Result<OtherProductReview> = runCatching {
    val normalizedProductId = productId.trim()
    require(normalizedProductId.isNotEmpty()) { "Product id is required" }
    val body = JSONObject().apply {
        put("productId", normalizedProductId)
        put("devId", settings.getAndroidId())
        put("type", productType)
        put("lang", appLanguage)
        put("message", message)
    }.toString()
    parseReview(JSONObject(network.postJson("path.reviews_v1", body = body)))
}
