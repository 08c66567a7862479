/*
 * Builds the archive action for the dialog's product. The query path is the business one when the
 * settings hold business data, else the premium one, and it goes with getProductId() to the view
 * model's queryProductPath.
 */
package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.common.ProductAction

internal suspend fun ProductOptionsDialogFragment.archiveOtherProduct(): ProductAction {
    val repository = viewModel
    val productId = getProductId()
    val path = if (repository.settings.hasBusinessData()) {
        "path.other_product_archive_business"
    } else {
        "path.other_product_archive_premium"
    }

    return repository.queryProductPath(path, productId)
}

/** Restores the archived product, through the business or the premium path. */
internal suspend fun ProductOptionsDialogFragment.restoreOtherProduct(): ProductAction =
    viewModel.restoreProduct(
        if (viewModel.settings.hasBusinessData()) "path.other_product_restore_business" else "path.other_product_restore_premium",
        getProductId()
    )
