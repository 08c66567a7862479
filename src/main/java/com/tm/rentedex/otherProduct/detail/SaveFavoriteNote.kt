package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The note dialog's save: stores [note] with the product as a favourite (a blank note as none);
 * a product not yet a favourite becomes one.
 */
fun OtherProductDetailFragment.saveFavoriteNote(note: String?) {
    val vm = viewModel
    val product = vm.state.value.product ?: return
    if (vm.state.value.isFavoriteLoading) return
    val cleanNote = note?.trim()?.takeIf { it.isNotEmpty() }
    vm.viewModelScope.launch {
        vm.state.update { it.copy(isFavoriteLoading = true, favoriteResult = null) }
        val saved = try {
            withContext(Dispatchers.IO) { vm.contactStore.likeProductWithNote(product.id, cleanNote) }
        } catch (_: Exception) {
            false
        }
        vm.state.update { current ->
            if (!saved) {
                current.copy(isFavoriteLoading = false, favoriteResult = FavoriteResult.ERROR)
            } else {
                val shown = current.product ?: product
                current.copy(
                    product = shown.copy(
                        isFavorite = true,
                        note = cleanNote,
                        favoriteCount = if (shown.isFavorite) shown.favoriteCount else shown.favoriteCount + 1,
                    ),
                    isFavoriteLoading = false,
                    favoriteResult = if (shown.isFavorite) null else FavoriteResult.ADDED,
                )
            }
        }
    }
}
