/*
 * Sends a body built from the product id and message to the review whose id is answerId, then
 * parses the reply into a review; errors become a failed Result.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiRepository
import org.json.JSONObject

internal suspend fun ReviewRepository.postAnswer(
    productId: String,
    message: String,
    answerId: String,
): Result<OtherProductReview> = runCatching {
    val body = buildMessageJson(productId, message).toString()
    val raw = network.postJson(
        "path.reviews_answers_v1",
        mapOf("reviewId" to answerId),
        body,
    )
    parseReview(JSONObject(raw))
}
