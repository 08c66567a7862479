package com.tm.rentedex.myProducts.other.detail

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the options view model's state into the fragment.
 */
class StateCollectCoroutine(
    private val fragment: ProductDetailFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. This call suspends its caller for as long as collection lasts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModelLazy.value
        // The state flow never completes; collection ends only when the scope is cancelled.
        viewModel.uiState.collect { fragment.handleState(it) }
    }
}
