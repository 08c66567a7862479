/*
 * Requests a single review by id with headers and the app language. The response body is dropped,
 * and the Result reports only success or failure.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiEndpoints

internal suspend fun ReviewRepository.fetchReviewById(reviewId: String): Result<Unit> = runCatching {
    network.getWithHeaders(
        apiEndPoint = "path.reviews_by_id_v1",
        params = mapOf("reviewId" to reviewId) + ApiEndpoints.params(
            "query.lang" to appLanguage
        )
    )
}
