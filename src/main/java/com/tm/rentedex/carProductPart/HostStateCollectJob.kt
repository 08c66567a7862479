package com.tm.rentedex.carProductPart

import com.google.firebase.sessions.x_2

class HostStateCollectJob(private val fragment: CarProductPartStaggeredFragment) {
    suspend fun run() {
        val pager = fragment.pager
        // The cast throws ClassCastException unless pager.value is a PartCategoryViewModel.
        val viewModel = pager.value as PartCategoryViewModel
        viewModel.event.collect(x_2(10, fragment))
    }
}
