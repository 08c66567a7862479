/*
 * Builds the detail view model for a product, choosing by kind among the car, car part and
 * other-product view models. Each one gets the same application, product id and refresh flag.
 */
package com.tm.rentedex.carProduct.detail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tm.rentedex.carProductPart.detail.CarProductPartDetailViewModel
import com.tm.rentedex.otherProduct.detail.OtherProductDetailViewModel

class CarProductDetailViewModelFactory(
    private val application: Application,
    private val productId: String,
    private val refresh: Boolean,
    private val kind: Int
) : ViewModelProvider.Factory {
    // kind: 0 = car, 1 = car part, anything else = other product
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only kind picks the class and modelClass is never consulted, so any kind other than 0 or
        // 1, such as 2 or -1, yields the other-product view model.
        return when (kind) {
            0 -> CarProductDetailViewModel(application, productId, refresh) as T
            1 -> CarProductPartDetailViewModel(application, productId, refresh) as T
            else -> OtherProductDetailViewModel(application, productId, refresh) as T
        }
    }
}
