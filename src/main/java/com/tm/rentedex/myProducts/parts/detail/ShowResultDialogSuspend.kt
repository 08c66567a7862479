/*
 * Runs a part replacement from the view model's current id to the chosen item's id through the
 * lazily created handler. It then shows one result dialog, chosen by the returned ProductAction,
 * with its own button label and message.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.SuccessResult

/**
 * Executes the replace flow, then opens the result dialog.
 */
internal suspend fun PartDetailFragment2.showResultDialog(item: CarProductPartItem) {
    val handler = productLazy.value
    val oldChangeId = carPartViewModel.id
    val newChangeId = item.id

    val action = handler.partChangeCoroutine(oldChangeId, newChangeId)

    // partChangeCoroutine suspends, so the fragment may have become inactive by now; stop here
    // rather than read resources or update the dialog.
    if (!isFragmentActive()) return

    when (action) {
        SuccessResult -> {
            updateDialog(
                isSuccess = true,
                buttonTextRes = com.tm.rentedex.R.string.top_ok_btn_text,
                message = getString(com.tm.rentedex.R.string.parts_replace_dialog_message)
            )
        }
        is Message -> {
            // Shows the text carried by the Message itself, not a string resource.
            updateDialog(
                isSuccess = false,
                buttonTextRes = com.tm.rentedex.R.string.top_ok_btn_text,
                message = action.text
            )
        }
        EmptyResult -> {
            updateDialog(
                isSuccess = false,
                buttonTextRes = com.tm.rentedex.R.string.parts_replace_dialog_navigate,
                message = getString(com.tm.rentedex.R.string.parts_dialog_message)
            )
        }
        else -> {
            // Any other action uses the navigate string as both the button label and the message.
            updateDialog(
                isSuccess = false,
                buttonTextRes = com.tm.rentedex.R.string.parts_replace_dialog_navigate,
                message = getString(com.tm.rentedex.R.string.parts_replace_dialog_navigate)
            )
        }
    }
}
