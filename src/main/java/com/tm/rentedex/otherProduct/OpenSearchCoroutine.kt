/*
 * Fetches the current search draft, then opens the search activity with it and a mask flag through
 * the picker launcher.
 */
package com.tm.rentedex.otherProduct

import android.content.Intent
import com.tm.rentedex.otherProduct.search.OtherProductSearchActivity

/** Načíta aktuálny draft filtra a otvorí vyhľadávaciu aktivitu. */
suspend fun OtherProductFragment3.openSearch() {
    val draft = searchViewModel.fetchSearchResult()
    // The fetch suspends; if the fragment detached meanwhile, requireActivity below would throw.
    if (!isAdded) return
    val hasMask = searchViewModel.resultsFlow.value.mask != null
    val intent = Intent(requireActivity(), OtherProductSearchActivity::class.java)
    if (draft != null) {
        intent.putExtra("other_product_search_initial_draft", draft.normalizeCategoryOptions())
    }
    intent.putExtra("other_product_search_has_mask", hasMask)
    pickerLauncher.launch(intent)
}
