/*
 * Posts one review-page request built from device settings, the trimmed product id, the product
 * type, the app language and the paging values, then parses the reply.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiEndpoints

/**
 * Loads one page of reviews for a product; any failure is returned as a failed [Result].
 */
internal suspend fun ReviewRepository.fetchReviewsPageResult(
    productId: String,
    max: Int,
    offset: Int,
    fromStory: Boolean
): Result<List<OtherProductReview>> = runCatching {
    val sanitizedProductId = productId.trim()
    // The id is checked after trimming, so an id of only spaces fails here before any request is
    // sent.
    require(sanitizedProductId.isNotEmpty()) { "Product id is required" }
    // The from_story value is "true" only for story requests and null otherwise.
    val response = network.postRequest(
        apiEndPoint = "path.reviews_v1",
        params = ApiEndpoints.params(
            "query.dev_id" to settings.getDeviceId(),
            "query.contact_product_id" to sanitizedProductId,
            "query.type" to productType,
            "query.lang" to getAppLanguage(),
            "query.max" to max.toString(),
            "query.offset" to offset.toString(),
            "query.from_story" to if (fromStory) "true" else null
        )
    )
    parseReviewList(response)
}
