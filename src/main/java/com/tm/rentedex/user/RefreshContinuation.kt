/*
 * Suspends only for the scan view model's requestScan, returning nothing.
 */
package com.tm.rentedex.user

internal class RefreshContinuation(
    private val scanViewModel: ScanViewModel,
) {
    suspend operator fun invoke() {
        scanViewModel.requestScan()
    }
}
