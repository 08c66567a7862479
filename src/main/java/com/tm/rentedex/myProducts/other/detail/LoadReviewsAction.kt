/*
 * Loads the product detail from localSource into uiState, clearing the loading, error and code
 * fields first. Failures become setLoading arguments: IOException, MyProductsException with its
 * errorCode, HttpException with a body or status code, and anything else with no code.
 */
package com.tm.rentedex.myProducts.other.detail

import kotlinx.coroutines.flow.update
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import com.tm.rentedex.myProducts.MyProductsException

/**
 * Carga el detalle del producto y refleja en el estado la carga, el resultado
 * o el tipo de error (red o código del servidor).
 */
suspend fun OtherProductDetailViewModel.loadReviews() {
    uiState.update { it.copy(isLoading = true, error = false, networkError = false, errorCode = null) }
    try {
        val detail = localSource.loadDetail(productId)
        uiState.update {
            it.copy(
                isLoading = false,
                error = false,
                networkError = false,
                errorCode = null,
                detail = detail
            )
        }
    } catch (_: IOException) {
        // Only this branch passes true to setLoading; every other failure passes false.
        setLoading(true, null)
    } catch (t: MyProductsException) {
        setLoading(false, t.errorCode)
    } catch (t: HttpException) {
        val body = runCatching {
            t.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
        }.getOrNull()
        // A body of {"errorCode":"E12"} gives "E12". A null, blank or unparsable errorCode gives
        // null, so a 404 response falls back to "404".
        val bodyCode = if (body != null && body.has("errorCode") && !body.isNull("errorCode")) {
            body.opt("errorCode")?.toString()?.takeIf { it.isNotBlank() && !it.equals("null", true) }
        } else null
        setLoading(false, bodyCode ?: t.code().takeIf { it > 0 }?.toString())
    } catch (_: Exception) {
        setLoading(false, null)
    }
}
