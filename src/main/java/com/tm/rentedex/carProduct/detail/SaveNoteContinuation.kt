/*
 * Saves a favorite note for one product and marks it favorite in the view model's shared UI state.
 * The loading flag goes up first, then the repository call runs on the IO dispatcher. After that,
 * state either gets the updated product or an error result.
 */
package com.tm.rentedex.carProduct.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class SaveNoteContinuation(
    private val viewModel: CarProductDetailViewModel,
    private val product: CarProductDetail,
    private val note: String?,
) {
    suspend operator fun invoke() {
        // Clearing favoriteResult here drops any earlier error before the new attempt.
        viewModel._uiState.update {
            it.copy(isFavoriteLoading = true, favoriteResult = null)
        }
        try {
            val ok = withContext(Dispatchers.IO) {
                FavoriteNoteCoroutine(
                    repository = viewModel.carProductRepository,
                    productId = product.id,
                    note = note,
                )()
            }
            if (ok) {
                // Notes are stored trimmed, and blank ones as null: "  hi " becomes "hi" and "   "
                // becomes null.
                val cleanedNote = note?.trim()?.takeIf { it.isNotEmpty() }
                viewModel._uiState.update {
                    it.copy(
                        product = product.copy(
                            isFavorite = true,
                            // only count the product once when it was not a favorite yet
                            favoriteCount = product.favoriteCount + if (product.isFavorite) 0 else 1,
                            note = cleanedNote,
                        ),
                        isFavoriteLoading = false,
                    )
                }
            } else {
                viewModel._uiState.update {
                    it.copy(isFavoriteLoading = false, favoriteResult = ProductActionResult.ERROR)
                }
            }
        } catch (e: Exception) {
            // A thrown exception ends loading with the same error result as a false return.
            viewModel._uiState.update {
                it.copy(isFavoriteLoading = false, favoriteResult = ProductActionResult.ERROR)
            }
        }
    }
}
