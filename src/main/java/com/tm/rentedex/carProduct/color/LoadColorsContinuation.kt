/*
 * Fetches colours on the IO dispatcher, stores them in colors, then hides the progress bar and
 * refreshes the screen.
 */
package com.tm.rentedex.carProduct.color

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CarColorSelectActivity.loadColors()
{
    val repository = databaseApi
    // Список цветов загружается в фоновом потоке.
    colors = withContext(Dispatchers.IO)
    {
        repository.loadCarColorsCoroutine()
    }
    // This runs after withContext returns, so colors is already filled before the filter and
    // summary read it.
    binding.carColorSelectProgress.visibility = View.GONE
    applySearchFilter()
    updateSummary()
}
