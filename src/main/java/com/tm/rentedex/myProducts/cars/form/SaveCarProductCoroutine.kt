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

/**
 * Submits the form off the main thread and shows the outcome; edit mode goes to the update path,
 * any other mode to save.
 */
internal suspend fun CarProductFormActivity.saveCarProduct(formData: Map<String, String>) {
    val result = if (mode == "EDIT") {
        withContext(Dispatchers.IO) {
            FormSubmitFlaggedContinuation.submitFlaggedForm(errorResolver.value, "path.car_product_update", formData) }
    } else {
        withContext(Dispatchers.IO) {
            FormSubmitContinuation.submitForm(errorResolver.value, "path.car_product_save", formData) }
    }

    // The activity may have closed during the request, and its UI must not be touched after that.
    if (isFinishing || isDestroyed) return

    // Only success passes true; a result matching none of these types shows nothing.
    when {
        result is FormSuccess -> {
            showUploadResult(
                2131952088,
                getString(if (mode == "EDIT") 2131951795 else 2131951780),
                true
            )
        }

        result is MessageResult -> {
            // Only this branch shows text sent back by the server; the other failures use fixed
            // strings.
            showUploadResult(2131952088, result.text, false)
        }

        result is EmptyResult -> {
            showUploadResult(2131952114, getString(2131951769), false)
        }

        result is FormSessionExpired -> {
            showUploadResult(2131952114, getString(2131951743), false)
        }

        result is FormNetworkErrorResult -> {
            showUploadResult(2131952114, getString(2131952456), false)
        }

        result is FormServerError -> {
            showUploadResult(2131952114, getString(2131952114), false)
        }
    }
}
