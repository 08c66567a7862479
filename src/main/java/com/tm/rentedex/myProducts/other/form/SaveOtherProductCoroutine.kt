/*
 * Sends the form fields on the IO dispatcher, to the update endpoint in EDIT mode or to the save
 * endpoint otherwise, and shows the outcome in a result dialog. Each FormEvent case maps to a
 * title and a message. Success messages differ by mode, while other outcomes use fixed strings or
 * the server's text. Nothing is shown if the activity closed while the request ran.
 */
package com.tm.rentedex.myProducts.other.form

import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.form.EmptyResult
import com.tm.rentedex.myProducts.common.form.FormEvent
import com.tm.rentedex.myProducts.common.form.FormNetworkErrorResult
import com.tm.rentedex.myProducts.common.form.FormServerError
import com.tm.rentedex.myProducts.common.form.FormSessionExpired
import com.tm.rentedex.myProducts.common.form.FormSuccess
import com.tm.rentedex.myProducts.common.form.MessageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves other-product data and renders operation result.
 */
internal class SaveOtherProductCoroutine(

    private val activity: OtherProductFormActivity,

    private val fields: Map<String, String>

) {

    suspend operator fun invoke() {

        // The mode decides both the endpoint key and the boolean third argument to sendRequest:
        // true for update and false for save.
        val result: FormEvent =
            if (activity.mode == "EDIT") {
                withContext(
                    Dispatchers.IO
                ) {
                    activity.categoryLazy.value.sendRequest(
                        "path.other_product_update",
                        fields,
                        true
                    )
                }
            } else {
                withContext(
                    Dispatchers.IO
                ) {
                    activity.categoryLazy.value.sendRequest(
                        "path.other_product_save",
                        fields,
                        false
                    )
                }
            }

        // The request suspends, so a finishing or destroyed activity gets no dialog.
        if (
            activity.isFinishing ||
            activity.isDestroyed
        ) return

        // The last argument of showUploadDialogResult is true only for FormSuccess, and every
        // other branch passes false.
        when (result) {
            FormSuccess -> {

                // Mode is read again here, after the request, to pick the update or save success
                // text.
                val message =
                    if (activity.mode == "EDIT")
                        activity.getString(
                            R.string.other_product_update_success
                        )
                    else
                        activity.getString(
                            R.string.other_product_save_success
                        )

                activity.showUploadDialogResult(
                    R.string.other_product_dialog_success_title,
                    message,
                    true
                )
            }

            is MessageResult -> {
                // A message result shows the text it carries under the success title, with the
                // flag set to false.
                activity.showUploadDialogResult(
                    R.string.other_product_dialog_success_title,
                    result.text,
                    false
                )
            }

            // Session expiry, network errors and server errors each show their own string under
            // the error title.
            FormSessionExpired -> {

                val message =
                    activity.getString(
                        R.string.other_product_session_expired
                    )

                activity.showUploadDialogResult(
                    R.string.other_product_dialog_error_title,
                    message,
                    false
                )
            }

            FormNetworkErrorResult -> {

                val message =
                    activity.getString(
                        R.string.other_product_network_error
                    )

                activity.showUploadDialogResult(
                    R.string.other_product_dialog_error_title,
                    message,
                    false
                )
            }

            FormServerError -> {

                val message =
                    activity.getString(
                        R.string.other_product_submit_empty_response
                    )

                activity.showUploadDialogResult(
                    R.string.other_product_dialog_error_title,
                    message,
                    false
                )
            }

            // An empty result uses the error title string as both the dialog title and the
            // message.
            EmptyResult -> {

                val message =
                    activity.getString(
                        R.string.other_product_dialog_error_title
                    )

                activity.showUploadDialogResult(
                    R.string.other_product_dialog_error_title,
                    message,
                    false
                )
            }
        }
    }
}
