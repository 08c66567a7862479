/*
 * Runs a suspend producer of a ProductAction and turns its outcome into feedback on the payment
 * fragment: a result message or a dialog with close, share and open buttons. The block runs before
 * the isAdded check, because a suspending call can finish after the fragment has been detached.
 * Success and message outcomes go to showResult with a success or error title. A redirect instead
 * tears down the progress dialog and shows the link dialog.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.Redirect
import com.tm.rentedex.myProducts.common.SuccessMessage
import com.tm.rentedex.myProducts.common.SuccessResult
import com.tm.rentedex.databinding.DialogListingLinkBinding
import kotlinx.coroutines.CoroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import com.tm.rentedex.myProducts.cars.detail.DetailClickListener3 as RedirectClickListener

class HandleUiEventLambda(
    private val block: suspend () -> ProductAction,
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = block()
        // only react while the fragment can still show UI
        if (!fragment.isAdded) {
            return
        }
        when (action) {
            SuccessResult -> {
                val successText = fragment.getString(R.string.date_saved)
                fragment.showResult(R.string.success, successText, true, true)
            }
            is Message -> {
                fragment.showResult(R.string.success, action.text, true, true)
            }
            is Redirect -> {
                // The dismiss listener is cleared before dismissing, so this teardown does not run
                // that listener's work; both references are then dropped.
                fragment.resultSuccess = false
                fragment.progressDialog?.setOnDismissListener(null)
                fragment.progressDialog?.dismiss()
                fragment.progressDialog = null
                fragment.progressBinding = null
                val url = action.url
                val dialogBinding = DialogListingLinkBinding.inflate(fragment.layoutInflater)
                val dialog = b_2(fragment.requireContext())
                    .setView(dialogBinding.root)
                    .create()
                dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
                // Share and open get the same listener type, told apart only by the order of the
                // url and fragment arguments.
                dialogBinding.shareButton.setOnClickListener(RedirectClickListener(dialog, url, fragment))
                dialogBinding.openButton.setOnClickListener(RedirectClickListener(dialog, fragment, url))
                dialog.show()
                fragment.styleDialogWindow(dialog)
            }
            is SuccessMessage -> {
                // Unlike SuccessResult and Message, this passes false for both flags even though
                // it uses the success title.
                fragment.showResult(R.string.success, action.text, false, false)
            }
            EmptyResult -> {
                val errorMessage = fragment.getString(R.string.error_empty)
                fragment.showResult(R.string.error, errorMessage, false, false)
            }
            CommonResults -> {
                val errorMessage = fragment.getString(R.string.error)
                fragment.showResult(R.string.error, errorMessage, false, false)
            }
        }
    }
}
