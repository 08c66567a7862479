package com.tm.rentedex.myProducts.other

/**
 * Returns the repository's Result for the current product unchanged.
 */
internal suspend fun ProductOptionsDialogFragment.republishOtherProduct(): Result<Unit> =
    viewModel.queryProductPathAlt(
        "path.other_product_republish",
        getProductId()
    )
