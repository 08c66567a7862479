/*
 * Skips the save when no product is loaded or a favourite request is running; otherwise runs the
 * view model's note coroutine in the view model's scope.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The note dialog's save: stores [note] with the product as a favourite (a blank note as none). */
fun OtherProductDetailFragment.saveFavoriteNote(note: String?) {
    val product = viewModel.state.value.product ?: return
    if (viewModel.state.value.isFavoriteLoading) return
    viewModel.viewModelScope.launch { viewModel.SubmitNoteCoroutine(product, note) }
}
