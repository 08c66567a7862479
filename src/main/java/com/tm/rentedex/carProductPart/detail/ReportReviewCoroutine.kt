/*
 * Submits a report on a review, with a reason type and text, through partRepository.submitReview
 * and updates the screen state from the result. On success the review is filtered out of the list
 * by id, and the product's reviewCount is lowered by one but not below zero. On failure only an
 * error reviewActionMessage is set. Both writes loop on compareAndSet, so a state change made by
 * another coroutine between the read and the write is kept.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.otherProduct.detail.Error
import app.ui.ErrorViewUtils.getErrorMessage as errorMessageOf

suspend fun CarProductPartDetailViewModel.reportReviewCoroutine(
    reviewId: String,
    reasonType: String,
    reasonText: String,
) {
    partRepository.submitReview(reviewId, reasonType, reasonText).fold(
        onSuccess = {
            while (true) {
                val current = mutableState.value
                // A count of 3 becomes 2, and a count of 0 stays 0.
                val updatedProduct = current.product?.copy(
                    reviewCount = (current.product.reviewCount - 1).coerceAtLeast(minimumValue = 0),
                )
                val reviews = current.reviews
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
                // The list and the count are left untouched here; only the error message changes.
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
