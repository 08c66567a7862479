/*
 * Posts a message-only JSON body to one review by id and parses the response into a review;
 * runCatching returns any error as a failed Result.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiRepository
import org.json.JSONObject

internal suspend fun ReviewRepository.postReviewMessage(
    reviewId: String,
    message: String,
): Result<OtherProductReview> = runCatching {
    val body = JSONObject().apply { put("message", message) }.toString()
    val raw = network.postJson(
        "path.reviews_by_id_v1",
        mapOf("reviewId" to reviewId),
        body,
    )
    parseReview(JSONObject(raw))
}
