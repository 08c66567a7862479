/*
 * Loads the car detail for sourceId into uiState, first marking it as loading and clearing every
 * error flag, the error code and cancelFailed. On success the detail is stored and the flags stay
 * cleared. On failure the exception type decides what goes to CarDetailViewModel.updateState: an
 * IOException passes true with no code, a MyProductsException passes its own errorCode, an
 * HttpException passes a code read from the response, and any other exception passes false with no
 * code.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.MyProductsException
import java.io.IOException
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import retrofit2.HttpException

internal suspend fun CarDetailViewModel.loadDetailContinuation() {
    uiState.update {
        it.copy(
            isLoading = true,
            error = false,
            networkError = false,
            errorCode = null,
            cancelFailed = false,
        )
    }
    try {
        val detail = repository.loadMyCarDetail(sourceId)
        uiState.update {
            it.copy(
                isLoading = false,
                detail = detail,
                errorCode = null,
                error = false,
                networkError = false,
            )
        }
    } catch (_: IOException) {
        CarDetailViewModel.updateState(this, true, null)
    } catch (exception: MyProductsException) {
        CarDetailViewModel.updateState(this, false, exception.errorCode)
    } catch (exception: HttpException) {
        // Prefer the server's errorCode from the body, else the HTTP status code.
        val errorCode =
            runCatching {
                // A missing response or error body becomes an empty string, so it gives null and
                // the status code is used instead. Malformed JSON is caught by runCatching and
                // also falls back to the status code, which is used only when it is above zero.
                val body = exception.response()?.errorBody()?.string().orEmpty()
                if (body.isBlank()) {
                    null
                } else {
                    val json = JSONObject(body)
                    if (json.has("errorCode") && !json.isNull("errorCode")) {
                        // Blank values and the text "null" are dropped, so {"errorCode":"E12"}
                        // gives "E12", while {"errorCode":""} on a 404 gives "404".
                        json.opt("errorCode")?.toString()
                            ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
                    } else {
                        null
                    }
                }
            }.getOrNull()
                ?: exception.code().takeIf { it > 0 }?.toString()

        CarDetailViewModel.updateState(this, false, errorCode)
    } catch (_: Exception) {
        CarDetailViewModel.updateState(this, false, null)
    }
}
