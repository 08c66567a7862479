/*
 * Reports a review with a reason type and text through submitReview on the view model's product
 * data source. A failure sets an error message for the screen. Success rebuilds the detail data
 * and hides the reported review from the listed reviews.
 */
package com.tm.rentedex.myProducts.cars.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import kotlinx.coroutines.flow.update

internal class ReportReviewTask(
    private val vm: CarDetailViewModel,
    private val reviewId: String,
    private val reasonType: String,
    private val reasonText: String
) {
    suspend operator fun invoke() {
        val e = vm.productDataSource.submitReview(reviewId, reasonType, reasonText).exceptionOrNull()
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
