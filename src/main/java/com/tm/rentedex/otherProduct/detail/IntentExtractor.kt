/*
 * Sends a like with a note on the IO dispatcher. A false reply or any exception sets the ERROR
 * result. On success the product is marked as liked and the note is stored, while the favorite
 * result stays empty.
 */
package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.flow.update

internal suspend fun OtherProductDetailViewModel.SubmitNoteCoroutine(
    product: OtherProductDetail,
    note: String?,
) {
    _state.update { it.copy(isFavoriteLoading = true, favoriteResult = null) }
    try {
        val success = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            contactStore.likeProductWithNote(product.id, note)
        }
        if (!success) {
            _state.update { it.copy(isFavoriteLoading = false, favoriteResult = FavoriteResult.ERROR) }
            return
        }
        // Blank notes become null: "  " gives null, and " ok " gives "ok".
        val updatedNote = note?.trim()?.ifEmpty { null }
        // Only a first like adds one: 5 becomes 6, but a product that is already liked stays at 5.
        val updatedCount = if (!product.isFavorite) product.favoriteCount + 1 else product.favoriteCount
        _state.update {
            it.copy(
                isFavoriteLoading = false,
                product = product.copy(isFavorite = true, favoriteCount = updatedCount, note = updatedNote),
            )
        }
    } catch (_: Exception) {
        _state.update { it.copy(isFavoriteLoading = false, favoriteResult = FavoriteResult.ERROR) }
    }
}
