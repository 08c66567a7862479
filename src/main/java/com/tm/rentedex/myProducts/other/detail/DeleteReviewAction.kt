/*
 * Calls repository.fetchSummary with the review id and, on success, removes every listed review
 * with that id and applies withDecrementedRow to the detail; on failure it stores an Error built
 * from the throwable.
 */
package com.tm.rentedex.myProducts.other.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import kotlinx.coroutines.flow.update

/**
 * Elimina la reseña y la quita de la lista; si falla, muestra el mensaje de error.
 */
internal suspend fun OtherProductDetailViewModel.deleteReview(reviewId: String) {
    repository.fetchSummary(reviewId)
        .onSuccess {
            // The update lambda reads the latest state, so changes made during the call are kept;
            // a null detail stays null.
            uiState.update { current ->
                current.copy(
                    detail = current.detail?.withDecrementedRow(),
                    reviews = current.reviews.copy(items = current.reviews.items.filterNot { it.id == reviewId })
                )
            }
        }
        .onFailure { throwable ->
            uiState.update { current ->
                current.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(throwable, getContext())))
            }
        }
}
