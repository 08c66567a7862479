/*
 * Sends an edited review message through partRepository.postVote and applies the returned review
 * to the screen state. On success the matching list item is replaced and a ReviewEdited message is
 * raised. On failure only an error message is set. Each write retries compareAndSet until no other
 * update comes in between the read and the set.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.ReviewEdited
import app.ui.ErrorViewUtils.getErrorMessage as errorMessageOf

suspend fun CarProductPartDetailViewModel.editReviewCoroutine(reviewId: String, message: String) {
    partRepository.postVote(reviewId, message).fold(
        onSuccess = { review ->
            while (true) {
                val current = mutableState.value
                val reviews = current.reviews
                val updated = mutableState.compareAndSet(
                    expect = current,
                    update = current.copy(
                        reviews = reviews.copy(
                            items = reviews.items.map {
                                // The returned review takes the old item's userReaction, so the
                                // user's own reaction survives the edit. Items with other ids are
                                // kept as they are, and if no id matches, the list is left
                                // unchanged.
                                if (it.id == reviewId) review.copy(userReaction = it.userReaction) else it
                            },
                        ),
                        reviewActionMessage = ReviewEdited,
                    ),
                )
                if (updated) break
            }
        },
        onFailure = { error ->
            while (true) {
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
