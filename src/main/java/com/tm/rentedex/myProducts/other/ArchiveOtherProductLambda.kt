package com.tm.rentedex.myProducts.other

internal suspend fun ProductOptionsDialogFragment.archiveOtherProduct(): Result<Unit> {
    val repository = viewModel
    val productId = getProductId()
    // Business accounts use a separate archive path from premium accounts.
    val path = if (repository.accountRepository.hasBusinessData()) {
        "path.other_product_archive_business"
    } else {
        "path.other_product_archive_premium"
    }

    return repository.queryProductPath(path, productId)
}
