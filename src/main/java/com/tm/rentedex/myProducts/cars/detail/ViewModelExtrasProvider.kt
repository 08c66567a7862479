/*
 * Supplies view-model creation extras: the producer's result when it gives one, otherwise the
 * activity's defaults.
 */
package com.tm.rentedex.myProducts.cars.detail

class ViewModelExtrasProvider(val activity: MyCarProductDetailActivity) : () -> Any? {
    val extrasProducer: (() -> Any?)? = null

    override fun invoke(): Any? {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

    }
}
