/*
 * Flips a part's favourite status based on the snapshot taken when toggleFavorite ran: a favourite
 * is disliked, and any other part is liked with its existing note, both on the IO dispatcher.
 * Success flips isFavorite, adjusts the count and reports ADDED or REMOVED, while a false result
 * or an exception reports ERROR.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.otherProduct.detail.FavoriteResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ToggleFavoriteAction(
    private val viewModel: CarProductPartDetailViewModel,
    private val product: CarProductPartDetail
) {
    suspend operator fun invoke() {
        val state = viewModel.mutableState
        // While isFavoriteLoading is true, toggleFavorite ignores calls, and every branch below
        // sets it back to false.
        state.update {
            it.copy(
                isFavoriteLoading = true,
                favoriteResult = null
            )
        }
        try {
            val isFavorite = product.isFavorite

            val isSuccess = if (isFavorite) {
                withContext(Dispatchers.IO) {
                    DislikeProduct(
                        actions = viewModel.partApi,
                        productId = product.id
                    )()
                }
            } else {
                withContext(Dispatchers.IO) {
                    LikeProduct(
                        actions = viewModel.partApi,
                        productId = product.id,
                        note = product.note
                    )()
                }
            }

            if (isSuccess) {

                // Liking at 3 gives 4; unliking at 0 would give -1 and is held at 0.
                val newDetailCount = if (!isFavorite) {
                    product.favoriteCount + 1
                } else {
                    (product.favoriteCount - 1).coerceAtLeast(0)
                }

                // Оновлюємо UI
                state.update {
                    it.copy(
                        product = product.copy(
                            isFavorite = !isFavorite,
                            favoriteCount = newDetailCount,
                            note = if (!isFavorite) product.note else null
                        ),
                        isFavoriteLoading = false,
                        favoriteResult = if (!isFavorite) FavoriteResult.ADDED else FavoriteResult.REMOVED
                    )
                }
            } else {
                // A false result leaves the product unchanged.
                state.update {
                    it.copy(isFavoriteLoading = false, favoriteResult = FavoriteResult.ERROR)
                }
            }

        } catch (_: Exception) {
            state.update {
                it.copy(
                    isFavoriteLoading = false,
                    favoriteResult = FavoriteResult.ERROR
                )
            }
        }
    }
}
