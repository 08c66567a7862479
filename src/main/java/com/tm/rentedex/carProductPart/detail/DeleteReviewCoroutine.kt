/*
 * Deletes a review through the part repository and folds the result into the shared screen state.
 * On success the review is removed from the list and the product's review count drops by one. On
 * failure only an error message is set for the UI. Both branches write through a compare-and-set
 * retry loop on mutableState, so a state change made elsewhere between the read and the write is
 * not lost. deleteReview just forwards to deleteReviewCoroutine.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.otherProduct.detail.Error
import app.ui.ErrorViewUtils.getErrorMessage as errorMessageOf

suspend fun CarProductPartDetailViewModel.deleteReviewCoroutine(reviewId: String) {
    partRepository.deleteReview(reviewId).fold(
        onSuccess = {
            while (true) {
                val current = mutableState.value
                // A null product stays null. The count never goes below zero: a count of 0 gives
                // -1, which is coerced back to 0.
                val updatedProduct = current.product?.copy(
                    reviewCount = (current.product.reviewCount - 1).coerceAtLeast(minimumValue = 0),
                )
                val reviews = current.reviews
                // The swap succeeds only if the state still equals current. Otherwise the loop
                // reads the state again and rebuilds the copy from the newer value.
                val updated = mutableState.compareAndSet(
                    expect = current,
                    update = current.copy(
                        product = updatedProduct,
                        reviews = reviews.copy(
                            items = reviews.items.filterNot { it.id == reviewId },
                        ),
                    ),
                )
                if (updated) break
            }
        },
        onFailure = { error ->
            while (true) {
                // A failed delete leaves the list and the review count untouched and only raises
                // the message.
                val current = mutableState.value
                val updated = mutableState.compareAndSet(
                    expect = current,
                    update = current.copy(
                        reviewActionMessage = Error(errorMessageOf(error, getApplication())),
                    ),
                )
                if (updated) break
            }
        },
    )
}

/** The review delete, as the shared dialog action calls it on the view model. */
suspend fun CarProductPartDetailViewModel.deleteReview(reviewId: String) = deleteReviewCoroutine(reviewId)
