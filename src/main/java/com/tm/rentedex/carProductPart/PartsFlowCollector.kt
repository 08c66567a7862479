package com.tm.rentedex.carProductPart

suspend fun CarProductPartFragment2.collectFilterState() {
    // This suspends for as long as the flow emits, or until cancelled. Each state's filters
    // replace the rows.
    viewModel.value.stateFlow.collect { state -> adapter.setItems(state.items) }
}
