/*
 * Archives the dialog's product: it picks an action path by account type and returns the
 * ProductAction that fetchProductPath gives for that path and id.
 */
package com.tm.rentedex.myProducts.parts

import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.parts.detail.fetchProductPath

suspend fun PartOptionsDialogFragment.archiveParts(): ProductAction {
    val viewModel = viewModel.value
    val productId = productId
    val businessAction = "path.part_archive_business"
    val premiumAction = "path.part_archive_premium"
    // Business settings take the business path; every other account takes the premium one.
    val actionPath = if (viewModel.settings.isBusiness()) {
        businessAction
    } else {
        premiumAction
    }
    return viewModel.fetchProductPath(actionPath, productId)
}
