/*
 * Runs the car package consume request off the main thread for the fragment's product and chosen
 * package, then shows a result dialog matching the returned ProductAction.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConsumeCarPackageResultHandler(
    fragment: CarChangeDialogFragment,
    selectedCarPackage: CarProductItem
) {
    val repository = fragment.carChangeRepository
    val productId = fragment.carProduct.id
    val option = selectedCarPackage.id
    // The request runs on Dispatchers.IO, and withContext then returns to the caller's context for
    // the fragment calls below.
    val result = withContext(Dispatchers.IO) {
        repository.consumeCarPackageRequest(productId, option)
    }

    // Only touch the UI if the fragment is still in a usable state after the request
    if (!fragment.isAdded) return

    when (result) {
        SuccessResult -> {
            val message = fragment.getString(R.string.car_response_payment_successful)
            fragment.showDialogResult(true, R.string.car_payment_dialog_title_success, message)
        }
        is Message -> {
            // A Message reply is shown as a failure but keeps the success title, with the server's
            // text as the body.
            fragment.showDialogResult(false, R.string.car_payment_dialog_title_success, result.text)
        }
        EmptyResult -> {
            val message = fragment.getString(R.string.car_no_data_from_server)
            fragment.showDialogResult(false, R.string.generic_error, message)
        }
        else -> {
            val message = fragment.getString(R.string.generic_error)
            fragment.showDialogResult(false, R.string.generic_error, message)
        }
    }
}
