/*
 * Saves a note by liking the part with that note on the IO dispatcher, after flagging the
 * favourite request as running. Success marks the product a favourite with the note, while a false
 * result or any exception clears the flag and sets ERROR.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.otherProduct.detail.FavoriteResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class SaveNoteAction(
    private val viewModel: CarProductPartDetailViewModel,
    private val product: CarProductPartDetail,
    private val note: String?
) {
    suspend operator fun invoke() {
        val state = viewModel.mutableState
        state.update {
            it.copy(isFavoriteLoading = true, favoriteResult = null)
        }

        try {
            val isSuccess = withContext(Dispatchers.IO) {
                LikeProduct(
                    actions = viewModel.partApi,
                    productId = product.id,
                    note = note
                )()
            }

            if (isSuccess) {
                // The server gets the note as given, but the state keeps it trimmed, and a blank
                // note becomes null: "  hi " is stored as "hi".
                val cleanNote = note?.trim()?.takeIf { it.isNotEmpty() }
                // Counts a like only if the part is not already a favourite: 4 becomes 5, while an
                // existing favourite stays at 4.
                val detailFav = if (!product.isFavorite) product.favoriteCount + 1 else product.favoriteCount

                // The product is copied from the snapshot passed in, and favoriteResult stays null
                // on success.
                state.update {
                    it.copy(
                        product = product.copy(
                            isFavorite = true,
                            favoriteCount = detailFav,
                            note = cleanNote
                        ),
                        isFavoriteLoading = false
                    )
                }
            } else {
                state.update {
                    it.copy(
                        isFavoriteLoading = false,
                        favoriteResult = FavoriteResult.ERROR
                    )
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
