/*
 * Requests one product's details using the parser's settings and ApiRepository, then parses the
 * response body. Unlike NearestProductsFetcher, it throws rather than returning a Result.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiEndpoints

internal class OtherProductFetcher(
    private val productId: String,
    private val parser: OtherProductDetailParser,
) {
    suspend fun fetch(): OtherProductDetail {
        val safeId = productId.trim()
        // A blank id fails here with IllegalArgumentException before any request is sent.
        require(safeId.isNotEmpty()) { "Product id is required" }
        val responseBody = parser.apiClient.postRequest(
            apiEndPoint = "path.get_other_product_v1",
            params = ApiEndpoints.params(
                "query.dev_id" to parser.settings.getAndroidId(),
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
                "query.product_id" to safeId,
                "query.view_event" to "client"
            )
        )
        // Parsing errors, such as a missing id, propagate to the caller unwrapped.
        return parser.parseProduct(responseBody)
    }
}
