package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiEndpoints

/**
 * answerId fills the reviewId path parameter. Any response body is discarded.
 */
internal suspend fun ReviewRepository.sendReviewAnswer(answerId: String): Result<Unit> = runCatching {
    network.getWithHeaders(
        path = "path.reviews_answers_v1",
        pathParams = mapOf("reviewId" to answerId),
        query = ApiEndpoints.params(
            "query.lang" to appLanguage
        )
    )
}
