/*
 * Feeds the view model's events flow into a kind 1 collector, which shows each value as a toast.
 */
package com.tm.rentedex.user

internal suspend fun QrLoginApproveActivity.collectSecondaryState() {
    viewModel.events.collect(QrLoginStateCollector(this, 1))
}
