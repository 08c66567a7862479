/*
 * Removes a review from the car detail screen by calling fetchSummary on the view model's product
 * data source with the review id. On failure it shows an error message. On success it rebuilds the
 * detail data and drops the review with that id from the listed reviews.
 */
package com.tm.rentedex.myProducts.cars.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import kotlinx.coroutines.flow.update

internal class DeleteReviewTask(
    private val vm: CarDetailViewModel,
    private val reviewId: String
) {
    suspend operator fun invoke() {
        val e = vm.productDataSource.fetchSummary(reviewId).exceptionOrNull()
        // On failure, reviews and detail stay as they were and only reviewActionMessage changes.
        if (e != null) {
            vm.uiState.update { it.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(e, vm.getApplication()))) }
            return
        }
        vm.uiState.update { state ->
            val updatedDetail = state.detail?.let { CarDetailViewModel.buildDetailData(vm, it) }
            state.copy(
                detail = updatedDetail,
                reviews = state.reviews.copy(items = state.reviews.items.filterNot { it.id == reviewId })
            )
        }
    }
}

/** The review delete, as the shared dialog action calls it on the view model. */
internal suspend fun CarDetailViewModel.deleteReview(reviewId: String) = DeleteReviewTask(this, reviewId)()
