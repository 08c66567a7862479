/*
 * Opens the search activity through the picker launcher, passing a cleaned copy of any saved
 * draft.
 */
package com.tm.rentedex.carProductPart

import android.content.Intent
import com.tm.rentedex.carProductPart.search.CarProductPartSearchActivity

suspend fun CarProductPartFragment.openSearchCoroutine() {
    val initialDraft = detailViewModel.fetchResults()
    // Checked after the fetch: if the fragment is no longer added, requireActivity would throw.
    if (!isAdded) return
    val intent = Intent(requireActivity(), CarProductPartSearchActivity::class.java)
    if (initialDraft != null) {
        intent.putExtra("car_product_part_search_initial_draft", initialDraft.withCleanedOptions())
    }
    pickerLauncher.launch(intent)
}
