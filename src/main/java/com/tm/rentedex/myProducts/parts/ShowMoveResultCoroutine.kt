/*
 * Runs an action block and turns its ProductAction into UI. On success it shows a toast, can
 * report the move to the parent list, and closes the sheet. Every other result shows an alert and
 * leaves the sheet open.
 */
package com.tm.rentedex.myProducts.parts

import android.widget.Toast
import androidx.core.os.bundleOf
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.Redirect
import com.tm.rentedex.myProducts.common.SuccessMessage
import com.tm.rentedex.myProducts.common.SuccessResult

suspend fun PartOptionsDialogFragment.showMoveResult(
    block: suspend () -> ProductAction,
    successMessageRes: Int,
    movedAs: String?
) {
    val action = block()
    // The fragment may have been detached while the request ran; in that case nothing is shown.
    if (!isAdded) return

    progressDialog?.dismiss()

    when (action) {
        SuccessResult, is SuccessMessage -> {
            // A non-blank server message replaces the default success text
            val message = (action as? SuccessMessage)
                ?.text
                ?.takeIf { !it.isBlank() }
                ?: getString(successMessageRes)
            Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_LONG).show()
            // PartsResultListener reads product_id and action from this bundle to drop the moved
            // row.
            if (movedAs != null) {
                parentFragmentManager.setFragmentResult(
                    "my_part_list_item_moved",
                    bundleOf(
                        "product_id" to productId,
                        "action" to movedAs
                    )
                )
            }
            // The sheet closes only after success; failures keep it open.
            dismiss()
        }

        is Message -> showMessage(R.string.attention, action.text)
        EmptyResult -> showMessage(R.string.error_title, getString(R.string.common_empty_url))
        // Both cases use the generic error title as the alert's title and as its message.
        CommonResults, is Redirect -> showMessage(
            R.string.error_title,
            getString(R.string.error_title)
        )

    }
}
