/*
 * Collects the view model's UI state and renders each emission, but only while a view binding
 * exists.
 */
package com.tm.rentedex.myProducts.other.detail


suspend fun ProductDetailFragment2.observeState(): Unit {
  viewModel.uiState.collect { state -> binding?.let { renderState(it, state) } }
}
