/*
 * Feeds each state emission to updateBottomBar until the collecting coroutine is cancelled.
 */
package com.tm.rentedex.myProducts.other.detail

internal suspend fun MyOtherProductDetailActivity.observeStateContinuation() {
    viewModel.uiState.collect { state -> updateBottomBar(state) }
}
