/*
 * Feeds the view model's state flow into a kind 0 collector, which redraws the approval screen.
 */
package com.tm.rentedex.user

internal suspend fun QrLoginApproveActivity.collectState() {
    viewModel.state.collect(QrLoginStateCollector(this, 0))
}
