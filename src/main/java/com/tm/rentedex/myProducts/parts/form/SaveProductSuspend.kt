/*
 * Sends the form fields to the parts view model and reports the outcome in a progress dialog. The
 * mode picks both the request (update or save) and the success message, so one mode value drives
 * both choices. After the request returns, nothing is shown if the activity is finishing or
 * destroyed; otherwise each result type maps to a dialog title and message.
 */
package com.tm.rentedex.myProducts.parts.form

import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.form.EmptyResult
import com.tm.rentedex.myProducts.common.form.FormNetworkErrorResult
import com.tm.rentedex.myProducts.common.form.FormServerError
import com.tm.rentedex.myProducts.common.form.FormSessionExpired
import com.tm.rentedex.myProducts.common.form.FormSuccess
import com.tm.rentedex.myProducts.common.form.MessageResult

/** Save or update the product depending on current mode */
suspend fun PartProductFormActivity.saveProductSuspend(fields: Map<String, String>) {
    // The view model runs the request on Dispatchers.IO
    val result =
        if (mode == "EDIT") {
            parts.updateProduct("path.part_update", fields)
        } else {
            // Any mode other than exactly EDIT, lowercase edit included, saves a new product.
            parts.saveProduct("path.car_product_save", fields)
        }

    // The activity may have gone away while the request ran
    if (isFinishing || isDestroyed) return

    // Only FormSuccess passes true as the dialog's last argument; EmptyResult shows the error
    // title string as its message too.
    when (result) {
        is FormSuccess -> {
            val msg =
                if (mode == "EDIT") R.string.form_save_success_edit else R.string.form_save_success
            showProgressDialog(R.string.progress_wait_message, getString(msg), true)
        }
        is MessageResult ->
            showProgressDialog(R.string.progress_wait_message, result.text, false)
        is FormSessionExpired ->
            showProgressDialog(
                R.string.progress_error_message,
                getString(R.string.err_session_expired),
                false,
            )
        is FormNetworkErrorResult ->
            showProgressDialog(
                R.string.progress_error_message,
                getString(R.string.error_network_generic),
                false,
            )
        is FormServerError ->
            showProgressDialog(
                R.string.progress_error_message,
                getString(R.string.error_server_generic),
                false,
            )
        is EmptyResult ->
            showProgressDialog(
                R.string.progress_error_message,
                getString(R.string.progress_error_message),
                false,
            )
    }
}
