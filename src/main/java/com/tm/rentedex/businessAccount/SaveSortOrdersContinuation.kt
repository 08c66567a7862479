/*
 * Saves a new order of a profile's listings on the IO dispatcher. Each id's position in the list
 * becomes its sortOrder, the listing type is normalized, and the JSON body is posted. The reply
 * goes through parseResponse. Network, HTTP and other failures become Failed events with localized
 * text.
 */
package com.tm.rentedex.businessAccount

import app.ui.ErrorViewUtils
import com.tm.rentedex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun BusinessAccountLoader.saveSortOrders(
        productIds: List<String>,
        productType: String?
): BusinessAccountEvent = withContext(Dispatchers.IO) {
    // An empty list returns NothingToSave without sending any request.
    if (productIds.isEmpty()) return@withContext NothingToSave

    val orders = JSONArray()
    // Example: ["a", "b"] becomes [{productId a, sortOrder 0}, {productId b, sortOrder 1}].
    productIds.forEachIndexed { index, productId ->
        orders.put(
                JSONObject()
                        .put("productId", productId)
                        .put("sortOrder", index)
        )
    }

    // Any type other than CAR or OTHER is sent as PART
    val normalizedPType = when (productType?.trim()?.uppercase()) {
        "CAR" -> "CAR"
        "OTHER" -> "OTHER"
        else -> "PART"
    }

    val body = JSONObject()
            .put("pType", normalizedPType)
            .put("sortOrders", orders)
            .toString()

    try {
        val response = network.postJson(
                apiEndPoint = "path.update_business_sort_orders",
                body = body
        )
        parseResponse(response)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is not reported as a failed save.
        throw e
    } catch (e: IOException) {
        Failed(appContext.getString(R.string.no_internet_connection))
    } catch (e: HttpException) {
        // A code of zero or below adds no prefix. For example, a 404 with message "Not found"
        // gives the formatted 404 line, then "Not found".
        val statusCode = e.code().takeIf { it > 0 }
        val statusPrefix = statusCode?.let {
            appContext.getString(R.string.error_status_code_format, it.toString())
        }.orEmpty()
        val parsedMessage = ErrorViewUtils.parseHttpError(e, appContext).message?.trim().orEmpty()
        Failed(joinMessages(statusPrefix, parsedMessage))
    } catch (e: Exception) {
        Failed(appContext.getString(R.string.technical_work))
    }
}
