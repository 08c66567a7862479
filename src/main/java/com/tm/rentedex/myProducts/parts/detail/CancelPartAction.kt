/*
 * Cancels the listing whose id the view model holds, moving the screen state through an
 * in-progress flag to either a canceled or a failed outcome. The repository call runs on the IO
 * dispatcher, while the state updates run on the caller's context.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.ActionCancelled
import com.tm.rentedex.myProducts.common.ActionError
import com.tm.rentedex.myProducts.common.ActionSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelPartAction(private val viewModel: PartDetailViewModel) {
    suspend fun run() {
        // Clearing cancelFailed here hides a failure left from an earlier attempt while the new
        // one runs.
        viewModel.updateState { it.copy(isCanceling = true, cancelFailed = false) }
        when (
            withContext(Dispatchers.IO) {
                viewModel.repository.cancelPartProduct(
                    productId = viewModel.partId,
                    isSold = false

                )
            }
        ) {
            ActionSuccess -> {
                // The refresh flag is raised only on success; error and cancellation results leave
                // it untouched.
                viewModel.settings.setRefreshMyPartProducts(true)
                viewModel.updateState { it.copy(isCanceling = false, canceled = true) }
            }
            ActionError,
            ActionCancelled -> viewModel.updateState { it.copy(isCanceling = false, cancelFailed = true) }
        }
    }
}
