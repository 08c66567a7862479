/*
 * Runs one load of product option groups for a ProductViewModel and writes the result into its
 * state flow. It first sets isLoading and clears the error fields, then hands fetching and parsing
 * to ProductOptionsLoader. On success it stores the groups and sets loaded. Failures go to
 * ProductViewModel.updateState by type: IO errors as network errors, MyProductsException with its
 * own code, HTTP errors with a code from the body or the status, and anything else with no code.
 */
package com.tm.rentedex.myProducts.common

import com.tm.rentedex.myProducts.MyProductsException
import kotlinx.coroutines.flow.update
import org.json.JSONObject

internal class ProductOptionsLoadAction(
    private val viewModel: ProductViewModel
) {

    suspend fun run() {
        viewModel.state.update { it.copy(isLoading = true, error = false, networkError = false, errorCode = null) }
        try {
            // viewModel.category is passed as the product id. A blank value makes load throw
            // IllegalArgumentException, which reaches the last, generic catch.
            val groups = ProductOptionsLoader(viewModel.repository, viewModel.category).load()
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    error = false,
                    networkError = false,
                    errorCode = null,
                    loaded = true,
                    groups = groups
                )
            }
        } catch (e: java.io.IOException) {
            ProductViewModel.updateState(viewModel, true, null)
        } catch (e: MyProductsException) {
            ProductViewModel.updateState(viewModel, false, e.errorCode)
        } catch (e: retrofit2.HttpException) {
            ProductViewModel.updateState(viewModel, false, errorCodeOf(e))
        } catch (e: Exception) {
            ProductViewModel.updateState(viewModel, false, null)
        }
    }

    /**
     * Prefers a non-blank errorCode from the JSON error body, and any read or parse failure there
     * counts as null. It then falls back to the HTTP status, so a 404 with an empty body gives
     * "404".
     */
    private fun errorCodeOf(e: retrofit2.HttpException): String? {
        val codeFromBody = runCatching {
            val raw = e.response()?.errorBody()?.string().orEmpty()
            if (raw.isBlank()) return@runCatching null
            val obj = JSONObject(raw)
            obj.takeIf { it.has("errorCode") && !it.isNull("errorCode") }
                ?.opt("errorCode")
                ?.toString()
                ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }.getOrNull()
        return codeFromBody ?: e.code().takeIf { it > 0 }?.toString()
    }
}
