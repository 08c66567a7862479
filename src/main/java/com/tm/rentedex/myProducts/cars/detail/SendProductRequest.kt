/*
 * Posts the trimmed product id to the endpoint named by pathKey and parses the reply, expecting a
 * redirect URL for paid requests and a status flag otherwise. An IOException gives EmptyResult;
 * any other exception gives CommonResults.empty.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

suspend fun sendProductRequest(
    repo: CarChangeRepository,
    pathKey: String,
    productId: String,
    paid: Boolean
): ProductAction {
    val id = productId.trim()
    return try {
        val payload = repo.network.postRequest(pathKey, mapOf("id" to id))
        if (paid) repo.parseRedirect(payload) else repo.parseStatusResult(payload)
    } catch (_: IOException) {
        EmptyResult
    } catch (_: Exception) {
        CommonResults.empty
    }
}
