/*
 * Asks the server to consume a package option for a product, sending the PRODUCT type tag, the
 * trimmed id and the option untouched, then reads the reply with parseStatusResult; I/O failures
 * map to EmptyResult.instance and any other exception maps to CommonResults.Default.
 */
package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

suspend fun ProductGateway.consumePackage(productId: String, option: String): ProductAction {
    return try {
        val params = mapOf(
            Pair("productType", "PRODUCT"),
            Pair("id", productId.trim()),
            Pair("option", option)
        )
        val body = api.postRequest("path.car_package_consume", params = params)
        body.parseStatusResult()
    } catch (_: IOException) {
        EmptyResult.instance
    } catch (_: Exception) {
        CommonResults.Default
    }
}
