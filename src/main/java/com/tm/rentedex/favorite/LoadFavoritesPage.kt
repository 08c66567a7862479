/*
 * Loads one page of favorites for the current productType and passes it to applyLoadResult with
 * the matching list and a JSON "id" key, so any type other than PART or OTHER is treated as cars.
 */
package com.tm.rentedex.favorite

import android.view.View
import android.widget.Toast
import app.ui.ErrorViewUtils
import java.util.concurrent.CancellationException
import org.json.JSONObject

suspend fun FavoritesFragment.loadFavoritesPage(requestPage: Int, reset: Boolean) {
    try {
        when (productType) {
            "PART" -> {
                val result = repository.value.fetchFavorites("PART", "parts", requestPage) { json, _ -> json }
                applyLoadResult(result, reset, requestPage, partProducts, { (it as JSONObject).optString("id") }) { FavoritesSupplier(this, 3)() }
            }
            "OTHER" -> {
                val result = repository.value.fetchFavorites("OTHER", "products", requestPage) { json, _ -> json }
                applyLoadResult(result, reset, requestPage, otherProducts, { (it as JSONObject).optString("id") }) { FavoritesSupplier(this, 4)() }
            }
            else -> {
                val result = repository.value.fetchFavorites("CAR", "cars", requestPage) { json, _ -> json }
                applyLoadResult(result, reset, requestPage, carProducts, { (it as JSONObject).optString("id") }) { FavoritesSupplier(this, 5)() }
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being handled as a load error.
        throw e
    } catch (e: Exception) {
        // The fragment may be detached or its view gone by the time the request fails, leaving
        // nothing to update.
        if (!isAdded) return
        binding ?: return@loadFavoritesPage
        setLoadingState(false, false)

        // A null mapping means no error is shown, though the loading state is already cleared.
        val mapped = ErrorViewUtils.mapException(e, requireContext()) ?: return
        // With no items, the error replaces the empty state in the header; otherwise the loaded
        // items stay and only a toast appears.
        if (getItemCount() == 0) {
            binding?.favoritesEmptyState?.visibility = View.GONE
            binding?.let {
                ErrorViewUtils.bindStateViewsDefault(it.header, isEmpty = true, isRefreshing = false, error = mapped)
            }
        } else {
            Toast.makeText(requireContext(), ErrorViewUtils.getTitle(mapped, requireContext()), Toast.LENGTH_SHORT).show()
        }
    }
}
