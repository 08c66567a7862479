/*
 * Routes the product view model's public UI state into StateCollector's case 0.
 */
package com.tm.rentedex.otherProduct

suspend fun OtherProductFragment3.collectSearchFlow() {
    productViewModel.publicUiState.collect(StateCollector(this, 0))
}
