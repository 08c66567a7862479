/*
 * Fetches one part product: it trims and checks the id, posts it with the device id and fixed app
 * metadata through the repository's client, and passes the raw response to parseProduct.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.network.ApiEndpoints

class ProductFetchJob(private val productId: String, private val repository: ProductRepository) {

    suspend operator fun invoke(): CarProductPartDetail {
        val trimmedId = productId.trim()
        // A blank or whitespace-only id throws IllegalArgumentException before any request is
        // sent.
        require(trimmedId.isNotEmpty()) { "Product id is required" }
        val raw = repository.apiClient.postRequest(
            apiEndPoint = "path.get_part_product_v1",
            params = ApiEndpoints.params(
                Pair("query.dev_id", repository.settings.getAndroidId()),
                Pair("query.app_version", "4.0.7"),
                Pair("query.app_type", "android"),
                Pair("query.product_id", trimmedId),
                Pair("query.view_event", "client"),
            ),
        )
        return repository.parseProduct(raw)
    }
}
