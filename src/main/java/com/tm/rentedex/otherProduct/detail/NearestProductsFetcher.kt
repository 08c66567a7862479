/*
 * Sends one nearest-products request for the trimmed product id and hands the raw body back to the
 * repository for parsing, wrapping any thrown failure in the returned Result.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiEndpoints

internal class NearestProductsFetcher(
    private val productId: String,
    private val repository: NearestProductsRepository,
) {
    suspend fun fetch(): Result<OtherNearestResult> {
        return runCatching {
            val safeId = productId.trim()
            // A blank or whitespace-only id throws here inside runCatching, so callers receive a
            // failed Result instead of an exception.
            require(safeId.isNotEmpty()) { "Product id is required" }
            val response = repository.apiClient.postRequest(
                apiEndPoint = "path.nearest_products",
                params = ApiEndpoints.params(
                    "query.dev_id" to repository.settings.getAndroidId(),
                    "query.source_product_id" to safeId,
                    "query.profiles" to "true"
                )
            )
            repository.parseResponse(response)
        }
    }
}
