package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiEndpoints

/**
 * [ProductReviewsLoader]
 * Loads a page of reviews for a product. The product id is trimmed and must not be
 * empty; any failure is returned inside the [Result].
 *
 * Usage:
 * ```
 * productReviewsLoader(productId, offset).fold(
 *     onSuccess = { page -> … },
 *     onFailure = { e -> … },
 * )
 * ```
 */
class ProductReviewsLoader(
    private val reviewRepository: ReviewRepository,
) {
    companion object {
        /**
         * Page size is 20 here, while ReviewPageLoader asks for 40.
         */
        private const val MAX_REVIEWS = "20"
        private const val APP_VERSION = "4.0.7"
    }

    suspend operator fun invoke(
        productId: String,
        offset: Int,
    ): Result<List<OtherProductReview>> =
        runCatching {
            // The id is trimmed before the check, so "  " fails require. The
            // IllegalArgumentException becomes a failure, as does a cancellation caught by
            // runCatching.
            val id = productId.trim()
            require(id.isNotEmpty()) { "Product id is required" }

            val response = reviewRepository.network.postRequest(
                apiEndPoint = "path.product_reviews_v1",
                params = ApiEndpoints.params(
                    "query.dev_id" to reviewRepository.settings.getDeviceId(),
                    "query.contact_product_id" to id,
                    "query.type" to reviewRepository.productType,
                    "query.max" to MAX_REVIEWS,
                    "query.offset" to offset.toString(),
                    "query.app_version" to APP_VERSION,
                    "query.app_type" to "android",
                ),
            )

            reviewRepository.parseReviewList(response)
        }
}
