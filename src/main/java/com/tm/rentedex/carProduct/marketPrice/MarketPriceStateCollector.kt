/*
 * Passes every emitted view-model state to a StateBindingCollector built with this activity and 0.
 */
package com.tm.rentedex.carProduct.marketPrice

suspend fun MarketPriceActivity.collectState() {
    viewModel.state.collect(StateBindingCollector(this, 0))
}
