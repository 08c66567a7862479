/*
 * Requests the answers endpoint with headers, sending the answer id as reviewId plus the app
 * language. Only success or failure is returned, never the body.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiEndpoints

internal suspend fun ReviewRepository.sendReviewAnswer(answerId: String): Result<Unit> = runCatching {
    network.getWithHeaders(
        apiEndPoint = "path.reviews_answers_v1",
        params = mapOf("reviewId" to answerId) + ApiEndpoints.params(
            "query.lang" to appLanguage
        )
    )
}
