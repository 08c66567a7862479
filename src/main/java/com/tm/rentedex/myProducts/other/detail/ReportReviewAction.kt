package com.tm.rentedex.myProducts.other.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import kotlinx.coroutines.flow.update

/**
 * Denuncia la reseña con el motivo indicado y la quita de la lista; si falla, muestra el mensaje de error.
 */
internal suspend fun OtherProductDetailViewModel.reportReview(reviewId: String, reasonType: String, reasonText: String) {
    // Same as deletion: the reported review leaves the list and the row count drops in one update.
    // On failure only the message changes.
    repository.submitReview(reviewId, reasonType, reasonText)
        .onSuccess {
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
