package com.tm.rentedex.myProducts.other.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update

/**
 * Edita el texto de la reseña y sustituye el elemento de la lista por el devuelto,
 * conservando su estado local.
 */
internal suspend fun OtherProductDetailViewModel.editReview(reviewId: String, message: String) {
    // The returned review replaces the old one but keeps its localState, so client-side state
    // survives the edit. A success also clears any earlier message.
    repository.postVote(reviewId, message)
        .onSuccess { updated ->
            uiState.update { current ->
                current.copy(
                    reviews = current.reviews.copy(items = current.reviews.items.map { if (it.id == reviewId) updated.copy(userReaction = it.userReaction) else it }),
                    reviewActionMessage = NoneState
                )
            }
        }
        .onFailure { throwable ->
            uiState.update { current ->
                current.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(throwable, getContext())))
            }
        }
}
