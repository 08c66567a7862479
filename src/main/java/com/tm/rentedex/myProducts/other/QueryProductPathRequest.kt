/*
 * Matches queryProductPathAlt step for step: the trimmed product id is posted to the pathKey
 * endpoint and parsed with parseStatusOnly, with I/O failures mapped to EmptyResult.instance and
 * other exceptions mapped to CommonResults.Default.
 */
package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

suspend fun ProductGateway.queryProductPath(pathKey: String, productId: String): ProductAction {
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
