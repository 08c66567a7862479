/*
 * Runs a listing cancel for the car detail screen. It sets isCanceling in the view model's UI
 * state, then runs CancelMyCarRequest on the IO dispatcher. Afterwards it clears the flag and
 * records either a failure or success.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.myProducts.common.ActionCancelled
import com.tm.rentedex.myProducts.common.ActionError
import com.tm.rentedex.myProducts.common.ActionSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class CancelMyCarTask(
    private val vm: CarDetailViewModel,
    private val isSold: Boolean
) {
    suspend operator fun invoke() {
        // Resetting cancelFailed clears a failure left over from an earlier attempt.
        vm.uiState.update { it.copy(isCanceling = true, cancelFailed = false) }
        val result = withContext(Dispatchers.IO) {
            CancelMyCarRequest(vm.repository, vm.sourceId, isSold).invoke()
        }
        when (result) {
            ActionError,
            ActionCancelled -> vm.uiState.update { it.copy(isCanceling = false, cancelFailed = true) }
            // On success the my-car products refresh flag is set before canceled is set.
            ActionSuccess -> { vm.settingsRepository.setRefreshMyCarProducts(true)
                vm.uiState.update { it.copy(isCanceling = false, canceled = true) } }
        }
    }
}
