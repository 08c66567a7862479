package com.tm.rentedex.carProductPart

// Collects for as long as the launching scope lives; the flow never completes.
suspend fun CarProductPartFragment.collectDraftFlowCoroutine() {
    // Every emitted mode triggers a full setup of the matching list.
    viewModel.listMode.collect { mode ->
        when (mode) {
            CarPartsListMode.Most -> setupMost()
            CarPartsListMode.All -> setupAll()
        }
    }
}
