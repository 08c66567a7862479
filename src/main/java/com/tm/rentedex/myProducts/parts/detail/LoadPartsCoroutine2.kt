package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import java.io.IOException

internal suspend fun ProductResponseParser.LoadPartsCoroutine2(
    pathKey: String,
    productId: String,
    paid: Boolean
): Any {
    return try {
        val payload = network.getPayload(
            pathKey = pathKey,
            query = mapOf("id" to productId.trim())
        )
        if (paid) parseRedirectResult(payload) else parseSuccessOrError(payload)
    } catch (e: IOException) {
        EmptyResult
    } catch (e: Exception) {
        CommonResults
    }
}
