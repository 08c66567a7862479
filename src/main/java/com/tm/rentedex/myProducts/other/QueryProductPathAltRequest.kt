/*
 * Posts the trimmed product id to the endpoint named by pathKey and reads only the status via
 * parseStatusOnly; I/O failures give EmptyResult.instance, other exceptions CommonResults.Default.
 */
package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

suspend fun ProductGateway.queryProductPathAlt(pathKey: String, productId: String): ProductAction {
    return try {
        val params = mapOf(Pair("id", productId.trim()))
        val body = api.postRequest(pathKey, params)
        body.parseStatusOnly()
    } catch (_: IOException) {
        EmptyResult.instance
    } catch (_: Exception) {
        CommonResults.Default
    }
}
