/*
 * Sends a consume request for a car package and maps the server reply, or any thrown exception, to
 * a ProductAction.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

suspend fun CarChangeRepository.consumeCarPackageRequest(productId: String, option: String): ProductAction {
    try {
        val result = network.postRequest("path.car_package_consume", mapOf(
            "productType" to "CAR_PRODUCT",
            "id" to productId.trim(),
            "option" to option
        )
        )as String
        return parseInfoOrError(result)
    } catch (e: IOException) {
        // I/O failures give EmptyResult; any other exception, such as a non-String reply failing
        // the cast, gives CommonResults.
        return EmptyResult
    } catch (e: Exception) {
        return CommonResults
    }
}
