/*
 * Submits the car form on the IO dispatcher and shows a result dialog that matches the returned
 * result type. In "EDIT" mode the flagged submit posts to "path.car_product_update", and otherwise
 * the plain submit posts to "path.car_product_save". Both submits use the same errorResolver. The
 * check for a finishing or destroyed activity must come after the network call and before any
 * dialog is shown.
 */
package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.myProducts.common.form.EmptyResult
import com.tm.rentedex.myProducts.common.form.FormNetworkErrorResult
import com.tm.rentedex.myProducts.common.form.FormServerError
import com.tm.rentedex.myProducts.common.form.FormSessionExpired
import com.tm.rentedex.myProducts.common.form.FormSubmitContinuation
import com.tm.rentedex.myProducts.common.form.FormSubmitFlaggedContinuation
import com.tm.rentedex.myProducts.common.form.FormSuccess
import com.tm.rentedex.myProducts.common.form.MessageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.tm.rentedex.R

internal suspend fun CarProductFormActivity.saveCarProduct(formData: Map<String, String>) {
    val result = if (mode == "EDIT") {
        withContext(Dispatchers.IO) {
            FormSubmitFlaggedContinuation.submitFlaggedForm(errorResolver.value, "path.car_product_update", formData) }
    } else {
        withContext(Dispatchers.IO) {
            FormSubmitContinuation.submitForm(errorResolver.value, "path.car_product_save", formData) }
    }

    // The request can outlast the activity, and showing a dialog on a dead activity would fail.
    if (isFinishing || isDestroyed) return

    // Only FormSuccess passes true to showUploadResult. A result of any type not listed here shows
    // nothing.
    when {
        result is FormSuccess -> {
            // The message is chosen by mode: car_form_updated when editing, car_form_saved
            // otherwise.
            showUploadResult(
                R.string.attention,
                getString(if (mode == "EDIT") R.string.car_form_updated else R.string.car_form_saved),
                true
            )
        }

        result is MessageResult -> {
            // The server's own text is shown under the attention title.
            showUploadResult(R.string.attention, result.text, false)
        }

        result is EmptyResult -> {
            // The remaining failures share the something_went_wrong title and differ only in their
            // message.
            showUploadResult(R.string.something_went_wrong, getString(R.string.car_form_save_failed), false)
        }

        result is FormSessionExpired -> {
            showUploadResult(R.string.something_went_wrong, getString(R.string.car_form_session_expired), false)
        }

        result is FormNetworkErrorResult -> {
            showUploadResult(R.string.something_went_wrong, getString(R.string.no_connection_message), false)
        }

        result is FormServerError -> {
            showUploadResult(R.string.something_went_wrong, getString(R.string.something_went_wrong), false)
        }
    }
}
