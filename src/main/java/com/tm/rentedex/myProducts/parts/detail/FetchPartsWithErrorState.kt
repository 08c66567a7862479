/*
 * Loads the part detail for viewModel.partId and mirrors the outcome into the view model's state
 * flow. The state is first set to loading with every error field cleared. After that, either the
 * loaded detail is stored, or the failure is mapped to an optional error code and passed to
 * updateLoadingState.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.MyProductsException
import java.io.IOException
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import retrofit2.HttpException

internal class FetchPartsWithErrorState(
    private val viewModel: PartDetailViewModel
) {
    suspend operator fun invoke() {
        val stateFlow = viewModel.stateFlow
        // Clearing the error fields here keeps a previous failure from showing while the new
        // request runs.
        stateFlow.update {
            it.copy(
                isLoading = true,
                error = false,
                networkError = false,
                errorCode = null
            )
        }

        try {
            val detail = viewModel.repository.loadDetail(viewModel.partId)
            stateFlow.update {
                it.copy(
                    isLoading = false,
                    error = false,
                    networkError = false,
                    errorCode = null,
                    detail = detail
                )
            }
        } catch (e: IOException) {
            // Only the IOException branch passes true; every other failure passes false.
            viewModel.updateLoadingState(true, null)
        } catch (e: MyProductsException) {
            viewModel.updateLoadingState(false, e.getErrorCode())
        } catch (e: HttpException) {
            // Prefer the server's errorCode from the body, fall back to the HTTP status
            val code = runCatching {
                // Any parse failure, including a body that is not JSON, ends in null through
                // runCatching. For example, the body {"errorCode":123} gives "123", and a blank
                // body with status 500 gives "500". A literal "null" value falls back to the
                // status, and a status of zero gives no code.
                val raw = e.response()?.errorBody()?.string().orEmpty()
                if (raw.isBlank()) {
                    null
                } else {
                    val json = JSONObject(raw)
                    if (json.has("errorCode") && !json.isNull("errorCode")) {
                        json.opt("errorCode")?.toString()?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
                    } else {
                        null
                    }
                }
            }.getOrNull()
            viewModel.updateLoadingState(
                false,
                code ?: e.code().takeIf { it > 0 }?.toString()
            )
        } catch (e: Exception) {
            viewModel.updateLoadingState(false, null)

        }
    }
}
