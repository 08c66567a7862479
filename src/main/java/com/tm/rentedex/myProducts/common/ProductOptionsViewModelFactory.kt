/*
 * Builds the product screen view model from the app, product id and type. Variant 0 gives
 * ProductViewModel and any other variant gives MyProductStoriesViewModel.
 */
package com.tm.rentedex.myProducts.common

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductOptionsViewModelFactory(
    private val app: Application,
    private val productId: String,
    private val productType: String,
    private val variant: Int
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted, so the cast is unchecked and variant alone decides the
     * returned type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (variant) {
            0 -> ProductViewModel(app, productId, productType) as T
            else -> MyProductStoriesViewModel(app, productId, productType) as T
        }
    }
}
