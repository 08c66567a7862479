package com.tm.rentedex.myProducts.cars.detail


/**
 * Started from LifecycleStateLambda, which ties its run to fragment.u().
 */
class StateCollectLambda(val fragment: CarDetailFragment) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Collects UI state until the surrounding lifecycle block is cancelled.
        fragment.viewModel.uiStateFlow.collect { fragment.renderState(it) }

    }
}
