/*
 * Collects four view model flows while the fragment's view lifecycle is at least STARTED. Each
 * flow goes to a StateCollector whose kind number picks the UI update; collection is cancelled on
 * stop and restarted on the next start.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun MyProductsFragment.LifecycleLauncher() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { viewModel.counts.collect(StateCollector(this@LifecycleLauncher, 0)) }
        launch { viewModel.productLists.collect(StateCollector(this@LifecycleLauncher, 1)) }
        launch { viewModel.productsByStatus.collect(StateCollector(this@LifecycleLauncher, 2)) }
        launch { viewModel.selectedProductId.collect(StateCollector(this@LifecycleLauncher, 3)) }
    }
}
