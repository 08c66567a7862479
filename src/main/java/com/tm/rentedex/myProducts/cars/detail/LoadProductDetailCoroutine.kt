/*
 * Posts a product id to the given path and maps the reply to a ProductAction, running on the IO
 * dispatcher.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.ProductAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.IOException

suspend fun CarChangeRepository.loadProductDetail(pathKey: String, productId: String): ProductAction =
    withContext(Dispatchers.IO) {
        try {
            val adText = productId.trim()
            val requestBody = mapOf("id" to adText)
            val response = network.postRequest(pathKey, requestBody)
            // The response is cast to String; an IOException yields EmptyResult and any other
            // failure, including a failed cast, yields CommonResults.
            parseStatusResult(response as String)
        } catch (e: IOException) {
            EmptyResult
        } catch (_: Exception) {
            CommonResults
        }
    }
