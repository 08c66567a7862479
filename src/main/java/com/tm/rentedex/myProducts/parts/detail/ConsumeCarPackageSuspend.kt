/*
 * Posts a consume request for a car product part, sending the trimmed product id and the option
 * unchanged, and builds a ProductAction from the raw reply. I/O failures become EmptyResult; any
 * other exception becomes CommonResults.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

internal suspend fun ProductResponseParser.consumeCarPackage(
    productId: String,
    option: String
): ProductAction = try {
    val normalizedProductId = productId.trim()
    val params = mapOf(
        "productType" to "CAR_PRODUCT_PART",
        "id" to normalizedProductId,
        "option" to option
    )

    val rawResponse = networkClient.postRequest(
        "path.car_package_consume",
        params
    )

    buildConsumeActionFromRaw(rawResponse)
} catch (_: IOException) {
    EmptyResult
} catch (_: Exception) {
    CommonResults
}
