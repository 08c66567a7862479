package com.tm.rentedex.myProducts.cars.detail

import com.google.firebase.sessions.x_2

/**
 * Started from LifecycleStateLambda, which ties its run to fragment.u().
 */
class StateCollectLambda(val fragment: CarDetailFragment) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Collects UI state until the surrounding lifecycle block is cancelled.
        fragment.viewModel.uiStateFlow.collect(x_2(14, fragment))

    }
}
