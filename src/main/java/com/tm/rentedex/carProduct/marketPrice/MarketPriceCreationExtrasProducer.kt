/*
 * Produces CreationExtras for creating a view model: it uses extrasProducer's result when that
 * producer exists and returns non-null, and otherwise falls back to the activity's
 * defaultViewModelCreationExtras.
 */
package com.tm.rentedex.carProduct.marketPrice

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MarketPriceCreationExtrasProducer(
    private val activity: MarketPriceActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override operator fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) return extras
        }
        return activity.defaultViewModelCreationExtras
    }
}
