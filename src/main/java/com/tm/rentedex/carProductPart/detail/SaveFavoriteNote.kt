/*
 * Nothing starts without a loaded product or while a favourite change is loading; the save runs in
 * the view model's scope, so it carries on after the dialog closes.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The note dialog's save: stores [note] with the part as a favourite (a blank note as none). */
fun ProductPartDetailFragment.saveFavoriteNote(note: String?) {
    val product = viewModel.mutableState.value.product ?: return
    if (viewModel.mutableState.value.isFavoriteLoading) return
    viewModel.viewModelScope.launch { SaveNoteAction(viewModel, product, note)() }
}
