/*
 * Posts an answer to an existing review, parses the server reply into a review, and reports any
 * error as a failed Result.
 */
package com.tm.rentedex.otherProduct.detail

import org.json.JSONObject

internal class SubmitAnswerCoroutine(
    private val reviewRepository: ReviewRepository,
    private val productId: String,
    private val message: String,
    private val parentReviewId: String,
) {
    suspend fun run(): Result<OtherProductReview> {
        return try {
            val bodyJson = reviewRepository.buildMessageJson(productId, message)
            val params = mapOf("reviewId" to parentReviewId)
            // The parent review id is sent as the reviewId parameter, and the body is the JSON
            // built from the product id and the message.
            val responseJson: String = reviewRepository.network.postJson("path.reviews_answers_v1", params, bodyJson.toString())
            Result.success(reviewRepository.parseReview(JSONObject(responseJson)))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
