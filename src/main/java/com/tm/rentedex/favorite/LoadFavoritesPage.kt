package com.tm.rentedex.favorite

import android.view.View
import android.widget.Toast
import app.ui.ErrorViewUtils
import java.util.concurrent.CancellationException

suspend fun FavoritesFragment.loadFavoritesPage(requestPage: Int, reset: Boolean) {
    try {
        when (productType) {
            "PART" -> {
                val result = repository.fetchFavorites("PART", "parts", requestPage) { modifyFavorite(it) }
                applyLoadResult(result, reset, requestPage, partProducts, { copy(content = it) }, ::partSupplier)
            }
            "OTHER" -> {
                val result = repository.fetchFavorites("OTHER", "products", requestPage) { modifyFavorite(it) }
                applyLoadResult(result, reset, requestPage, otherProducts, { copy(content = it) }, ::otherProductSupplier)
            }
            else -> {
                // Any other productType loads cars.
                val result = repository.fetchFavorites("CAR", "cars", requestPage) { modifyFavorite(it) }
                applyLoadResult(result, reset, requestPage, carProducts, { copy(content = it) }, ::carSupplier)
            }
        }
    } catch (e: CancellationException) {
        // Rethrow cancellation so a cancelled load isn't shown as an error; the broad Exception
        // catch below would otherwise swallow it.
        throw e
    } catch (e: Exception) {
        if (!isAdded) return
        // The fragment may be detached or its view gone after the suspended fetch.
        binding ?: return@loadFavoritesPage
        setLoadingState(false, false)

        val mapped = ErrorViewUtils.mapException(e, requireContext()) ?: return
        // With no items, show the full error state; otherwise keep the loaded list and only toast.
        if (getItemCount() == 0) {
            binding?.contentGroup?.visibility = View.GONE
            binding?.let {
                ErrorViewUtils.bindStateViewsDefault(it.stateViews, showDefaultState = true, showEmptyState = false, error = mapped)
            }
        } else {
            Toast.makeText(requireContext(), ErrorViewUtils.getTitle(mapped, requireContext()), Toast.LENGTH_SHORT).show()
        }
    }
}
