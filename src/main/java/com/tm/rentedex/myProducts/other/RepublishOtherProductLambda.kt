/*
 * Builds the republish action for the dialog's product through one fixed path, with no business or
 * premium split.
 */
package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.common.ProductAction

internal suspend fun ProductOptionsDialogFragment.republishOtherProduct(): ProductAction =
    viewModel.queryProductPathAlt(
        "path.other_product_republish",
        getProductId()
    )
