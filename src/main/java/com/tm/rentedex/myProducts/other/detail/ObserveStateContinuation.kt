package com.tm.rentedex.myProducts.other.detail

/**
 * Suspends while collecting, and renders each emitted state in order.
 */
private suspend fun MyOtherProductDetailActivity.observeStateContinuation() {
    viewModel.uiStateFlow.flow.collect { state -> render(state) }
}
