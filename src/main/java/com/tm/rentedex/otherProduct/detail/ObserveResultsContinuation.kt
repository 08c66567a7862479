package com.tm.rentedex.otherProduct.detail

/**
 * Collects the view model's state into the fragment; only ends when the calling coroutine is
 * cancelled.
 */
internal suspend fun OtherProductDetailFragment.observeResults(): Nothing =
    viewModel.stateFlow.collect { state -> renderState(state) }
