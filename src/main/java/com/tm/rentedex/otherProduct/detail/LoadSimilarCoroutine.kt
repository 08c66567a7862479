/*
 * Fetches one review for the given text. On success it goes first in the loaded reviews and the
 * product's review count rises by one. On failure only an error message for the review action is
 * set, and the list is left as it was.
 */
package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun OtherProductDetailViewModel.LoadSimilarCoroutine(message: String) {
    searchRepository.fetchProductInfo(locale, message)
        .onSuccess { reviewResponse ->
            _state.update { current ->
                current.copy(
                    product = current.product?.copy(reviewCount = current.product.reviewCount + 1),
                    reviews = current.reviews.copy(
                        items = listOf(reviewResponse) + current.reviews.items,
                        hasLoaded = true,
                    ),
                    reviewActionMessage = NoneState,
                )
            }
        }
        .onFailure { throwable ->
            _state.update {
                it.copy(
                    reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(
                        throwable,
                        getApplication(),
                    )),
                )
            }
        }
}
