/*
 * Posts the trimmed product id under pathKey and turns the payload into a ProductAction: redirect
 * parsing when paid, success-or-error parsing otherwise, EmptyResult on an IOException and
 * CommonResults on any other exception.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException

internal suspend fun ProductResponseParser.LoadPartsCoroutine2(
    pathKey: String,
    productId: String,
    paid: Boolean
): ProductAction {
    return try {
        val payload = network.postRequest(
            pathKey,
            mapOf("id" to productId.trim())
        )
        if (paid) parseRedirectResult(payload) else parseSuccessOrError(payload)
    } catch (e: IOException) {
        EmptyResult
    } catch (e: Exception) {
        CommonResults
    }
}
