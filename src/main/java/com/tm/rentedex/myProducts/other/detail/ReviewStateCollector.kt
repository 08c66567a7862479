/*
 * Sets isCanceling, runs CancelOtherProductRequest on Dispatchers.IO, then maps the returned event
 * to canceled or cancelFailed, clearing isCanceling in both cases.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.myProducts.common.ActionCancelled
import com.tm.rentedex.myProducts.common.ActionError
import com.tm.rentedex.myProducts.common.ActionSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/**
 * Cancela el producto en IO y actualiza el estado de cancelación según el resultado.
 */
internal suspend fun OtherProductDetailViewModel.cancelOtherProduct() {
    uiState.update { it.copy(isCanceling = true, cancelFailed = false) }
    // The request is built and invoked on IO, and the state updates after it run back in the
    // caller's context.
    val event = withContext(Dispatchers.IO) {
        CancelOtherProductRequest(
            localSource,
            productId
        )()
    }
    when (event) {
        ActionSuccess -> {
            // The refresh flag for other products is set only after a successful cancel.
            settings.setRefreshMyOtherProducts(true)
            uiState.update { it.copy(isCanceling = false, canceled = true) }
        }
        // An error and a cancelled action are both shown as a failed cancel.
        ActionError, ActionCancelled -> uiState.update { it.copy(isCanceling = false, cancelFailed = true) }
    }
}
