/*
 * Sends one order request for the given listing ids through the fragment's lazily created loader.
 * The outcome is then reported through the fragment's dialog.
 */
package com.tm.rentedex.businessAccount

import com.tm.rentedex.R
import kotlinx.coroutines.CancellationException

class LoadListingsContinuation2(
    private val fragment: BusinessAccountDetailFragment,
    private val ids: List<String>,
) {
    suspend fun load() {
        val result = try {
            val loader = fragment.profileLazy.value
            loader.order(
                listingType = fragment.listingType,
                ids = ids,
            )
        } catch (e: CancellationException) {
            fragment.dismissDialog()
            throw e
        }
        // UI updates are skipped if the binding or the dialog was cleared while the request was
        // suspended.
        if (fragment.binding == null || fragment.dialog == null) return
        when (result) {
            // NothingToSave is shown as an unknown error, not as success.
            NothingToSave ->
                fragment.showErrorDialog(R.string.error_title, fragment.getString(R.string.unknown_error))
            Success -> fragment.dismissDialog()
            is Failed ->
                fragment.showErrorDialog(R.string.error, result.message)
        }
    }
}
