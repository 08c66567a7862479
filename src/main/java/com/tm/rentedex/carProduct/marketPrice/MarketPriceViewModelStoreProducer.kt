/*
 * Returns the activity's own viewModelStore on each invoke, so view models created through it are
 * kept in that activity's store.
 */
package com.tm.rentedex.carProduct.marketPrice

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MarketPriceViewModelStoreProducer(private val activity: MarketPriceActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
