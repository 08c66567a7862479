package com.tm.rentedex.myProducts.cars

import kotlinx.coroutines.launch

suspend fun MyProductsFragment.LifecycleLauncher() {
    androidx.lifecycle.a0_2.h(u()) {
        // The kinds 0 to 3 must match the branches in StateCollector; separate coroutines keep one
        // flow from blocking the others.
        launch { getViewModel().counts.c.collect(StateCollector(this@LifecycleLauncher, 0)) }
        launch { getViewModel().productLists.c.collect(StateCollector(this@LifecycleLauncher, 1)) }
        launch { getViewModel().productsByStatus.c.collect(StateCollector(this@LifecycleLauncher, 2)) }
        launch { getViewModel().selectedProductId.c.collect(StateCollector(this@LifecycleLauncher, 3)) }
    }
}
