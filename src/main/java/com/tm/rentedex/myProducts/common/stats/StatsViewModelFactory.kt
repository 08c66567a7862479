/*
 * Builds a StatsViewModel carrying the product id, type and main phone; create ignores the
 * requested modelClass and always returns that model, cast to T.
 */
package com.tm.rentedex.myProducts.common.stats

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StatsViewModelFactory(private val application: Application, private val productId: String, private val productType: String, private val mainPhone: String?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StatsViewModel(application, productId, productType, mainPhone) as T
    }
}
