/*
 * Asks the gateway to make the given item the top product for the product held in the owner's
 * state, then reports the outcome in a status dialog chosen by result type.
 */
package com.tm.rentedex.myProducts.other

import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.SuccessResult
import com.tm.rentedex.otherProduct.OtherProductItem2

private class ItemActionContinuation(
    private val owner: OtherProductsSheetFragment,
    private val item: OtherProductItem2
) {
    suspend fun run() {
        val result = owner.gateway.value.changeProductTop(
            owner.productState.value.id,
            item.id
        )
        // The fragment may have been detached while the request was suspended, and getString and
        // showing a dialog need it attached, so in that case the result is dropped.
        if (!owner.isAdded) return

        when (result) {
            SuccessResult -> showDialogStatus(
                owner,
                isSuccess = true,
                title = R.string.info_title,
                message = owner.getString(R.string.product_action_success_top_product)
            )

            is Message -> showDialogStatus(owner, false, R.string.info_title, result.text)
            EmptyResult -> showDialogStatus(
                owner,
                false,
                R.string.error_title,
                owner.getString(R.string.error_empty_response)
            )

            else -> showDialogStatus(
                owner,
                false,
                R.string.error_title,
                owner.getString(R.string.error_title)
            )
        }
    }
}
