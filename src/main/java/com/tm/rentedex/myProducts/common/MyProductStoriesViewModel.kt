/*
 * Holds the stories screen state for one product and refreshes it through
 * MyProductStoriesRepository. reload starts a coroutine in viewModelScope, marks the state as
 * loading, fetches the stories and keeps only the first one. Each failure type sets its own error
 * fields. Once a load has succeeded, a later failure only clears isLoading, so the earlier story
 * stays on screen. loadStories runs ProductStoriesLoader and starts reload when the result is
 * RefreshRequired.
 */
package com.tm.rentedex.myProducts.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.myProducts.MyProductsException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

class MyProductStoriesViewModel(
    application: Application,
    private val productId: String,
    private val productType: String
) : AndroidViewModel(application) {
    private val repository = MyProductStoriesRepository(application)

    /**
     * The screen starts in the loading state with nothing loaded, and stays so until reload is
     * first called.
     */
    private val _uiState = MutableStateFlow(
        MyProductStoriesUiState(
            isLoading = true,
            error = false,
            networkError = false,
            errorCode = null,
            loaded = false,
            story = null
        )
    )
    val uiState = _uiState.asStateFlow()

    fun reload() {
        viewModelScope.launch {
            // Old error flags are cleared before the request so a retry does not show a stale
            // error; loaded and story keep their values.
            _uiState.update {
                it.copy(isLoading = true, error = false, networkError = false, errorCode = null)
            }
            try {
                val stories = repository.requestStories(productType, productId)
                // An empty list still counts as a successful load, with loaded true and story
                // null.
                val story = stories.firstOrNull()
                _uiState.update {
                    it.copy(
                        loaded = true,
                        story = story,
                        isLoading = false,
                        error = false,
                        networkError = false,
                        errorCode = null
                    )
                }
            } catch (e: IOException) {
                // After a first success the old story is kept; before it, a network error is
                // shown.
                _uiState.update { state ->
                    if (state.loaded) {
                        state.copy(isLoading = false)
                    } else {
                        state.copy(
                            isLoading = false,
                            error = true,
                            networkError = true,
                            errorCode = null
                        )
                    }
                }
            } catch (e: MyProductsException) {
                // This exception comes from a reply with a false status, and its code is shown
                // only if nothing has loaded yet.
                _uiState.update { state ->
                    if (state.loaded) {
                        state.copy(isLoading = false)
                    } else {
                        state.copy(
                            isLoading = false,
                            error = true,
                            networkError = false,
                            errorCode = e.errorCode
                        )
                    }
                }
            } catch (e: HttpException) {
                // The code comes from the error body's errorCode when usable, otherwise from the
                // HTTP status. An empty or non-JSON body on a 500 reply gives "500", because parse
                // failures inside runCatching become null.
                val errorCode = runCatching {
                    val raw = e.response()?.errorBody()?.string().orEmpty()
                    if (raw.isBlank()) {
                        null
                    } else {
                        val json = JSONObject(raw)
                        if (json.has("errorCode") && !json.isNull("errorCode")) {
                            json.opt("errorCode")?.toString()?.takeIf {
                                !it.isBlank() && !it.equals("null", ignoreCase = true)
                            }
                        } else {
                            null
                        }
                    }
                }.getOrNull() ?: e.code().takeIf { it > 0 }?.toString()
                _uiState.update { state ->
                    if (state.loaded) {
                        state.copy(isLoading = false)
                    } else {
                        state.copy(
                            isLoading = false,
                            error = true,
                            networkError = false,
                            errorCode = errorCode
                        )
                    }
                }
            } catch (e: Exception) {
                // Any other failure shows a generic error with no code, unless a story has already
                // loaded.
                _uiState.update { state ->
                    if (state.loaded) {
                        state.copy(isLoading = false)
                    } else {
                        state.copy(isLoading = false, error = true, networkError = false, errorCode = null)
                    }
                }
            }
        }
    }

    /**
     * reload only launches its coroutine, so this returns the result before the refreshed stories
     * arrive.
     */
    suspend fun loadStories(): ProductSummary {
        val result = ProductStoriesLoader(repository, productId, productType).load()
        // A successful action asks for the stories to be fetched again
        if (result is RefreshRequired) {
            reload()
        }
        return result
    }
}
