/*
 * Posts only the trimmed product id to a path key chosen by the caller and returns the response
 * code taken from the reply as a ProductAction. I/O failures map to EmptyResult and other
 * exceptions to CommonResults.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

internal suspend fun ProductResponseParser.fetchProductPath(pathKey: String, productId: String): ProductAction {
    return try {
        val normalizedProductId = productId.trim()
        val params = mapOf(
            "id" to normalizedProductId,
        )

        val rawResponse = networkClient.postRequest(
            pathKey,
            params
        )

        extractResponseCode(rawResponse)
    } catch (_: IOException) {
        EmptyResult
    } catch (_: Exception) {
        CommonResults
    }
}
