package com.tm.rentedex.carProductPart

class HostStateCollectJob(private val fragment: CarProductPartStaggeredFragment) {
    suspend fun run() {
        val viewModel = fragment.viewModel
        // Each state of the categories is shown as it comes.
        viewModel.stateFlow.collect { state -> fragment.render(state) }
    }
}
