/*
 * Sends every UI state emission to the activity's bottom bar until the coroutine is cancelled.
 */
package com.tm.rentedex.myProducts.parts.detail


internal class ObserveStateCoroutine(private val activity: MyPartProductDetailActivity) {
    suspend fun run() {
        activity.viewModel.uiState.collect { activity.updateBottomBar(it) }
    }
}
