/*
 * Wraps a car action into a coroutine body for CarOptionsDialogFragment that turns the
 * ProductAction result into feedback for the user. A success shows a toast and may post a fragment
 * result. Any other result opens an error dialog through showErrorDialog.
 */
package com.tm.rentedex.myProducts.cars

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
import kotlinx.coroutines.CoroutineScope

// Runs the action, closes the progress dialog and reports the outcome;
// on success the parent is notified and the sheet is dismissed.
fun CarOptionsDialogFragment.moveCarResultBlock(
    block: suspend () -> ProductAction,
    successMessageRes: Int,
    movedAs: String?
): suspend CoroutineScope.() -> Unit = {
    val result = block()
    if (isAdded) {
        // Reached only while the fragment is still added; if it was detached during the action, no
        // feedback is shown at all.
        progressDialog?.dismiss()
        when (result) {
            SuccessResult, is SuccessMessage -> {
                // Non-blank text from a SuccessMessage wins; a SuccessResult, or a SuccessMessage
                // whose text is blank, falls back to successMessageRes.
                val message = (result as? SuccessMessage)
                    ?.text
                    ?.takeIf { it.isNotBlank() }
                    ?: getString(successMessageRes)
                // Uses the application context so the toast does not depend on this sheet, which
                // is dismissed right after.
                Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_LONG).show()
                // A null movedAs posts nothing; otherwise listeners for "my_car_list_item_moved"
                // receive the product id and movedAs as "action".
                if (movedAs != null) {
                    parentFragmentManager.setFragmentResult(
                        "my_car_list_item_moved",
                        bundleOf(

                            "product_id" to productId,
                            "action" to movedAs,
                        ),
                    )
                }
                dismiss()
            }

            is Message -> showErrorDialog(
                messageRes = R.string.my_car_error_title,
                message = result.text,
            )

            EmptyResult -> {
                showErrorDialog(
                    messageRes = R.string.common_error_title,
                    message = getString(R.string.my_car_empty_message),
                )
            }

            // These results use the generic error title as both the title and the message.
            CommonResults,
            is Redirect,
            -> {
                showErrorDialog(
                    messageRes = R.string.common_error_title,
                    message = getString(R.string.common_error_title),
                )
            }
        }
    }
}
