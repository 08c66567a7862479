/*
 * Loads the stories summary for a product and turns exceptions into ProductSummary values instead
 * of rethrowing them. A blank id returns NoData without sending a request. IO failures give
 * NetworkFailure, HTTP errors give whatever parseHttpError returns or NoData, and any other
 * exception gives NoData.
 */
package com.tm.rentedex.myProducts.common

import com.tm.rentedex.network.ApiEndpoints
import retrofit2.HttpException
import java.io.IOException

internal class ProductStoriesLoader(
    private val repository: MyProductStoriesRepository,
    private val productId: String,
    private val productType: String
) {

    suspend fun load(): ProductSummary {
        val id = productId.trim()
        if (id.isEmpty()) return NoData
        return try {
            val path = mapOf(
                "productType" to productType,
                "productId" to id
            )
            val query = ApiEndpoints.params(
                "query.dev_id" to repository.settings.deviceId(),
                "query.app_version" to "4.0.7",
                "query.app_type" to "android"
            )
            // The path map goes in as headers, while the device and app fields go in as params.
            val resp = repository.api.sendRequest(
                apiEndPoint = "path.my_product_stories",
                params = query,
                headers = path
            )
            repository.parseResponse(resp)
        } catch (e: IOException) {
            NetworkFailure
        } catch (e: HttpException) {
            repository.parseHttpError(e) ?: NoData
        } catch (e: Exception) {
            NoData
        }
    }
}
