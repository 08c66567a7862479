/*
 * Republishes the dialog's product through LoadPartsCoroutine2 with a fixed action path and the
 * product id, returning its ProductAction.
 */
package com.tm.rentedex.myProducts.parts

import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.parts.detail.LoadPartsCoroutine2

suspend fun PartOptionsDialogFragment.republishParts(): ProductAction {
    val viewModel = viewModel.value
    val id = productId
    val actionPath = "path.part_republish"
    return viewModel.LoadPartsCoroutine2(actionPath, id, false)
}
