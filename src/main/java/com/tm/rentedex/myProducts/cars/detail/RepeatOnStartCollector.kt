/*
 * Feeds each UI state from the payment view model to renderOptions, collecting only while the view
 * lifecycle is STARTED and restarting on each return there.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnStartCollector(private val fragment: PaymentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            fragment.paymentViewModel.uiState.collect { state -> fragment.renderOptions(state) }
        }
    }
}
