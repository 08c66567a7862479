/*
 * Supplies view model creation extras for the detail activity; because the producer field is null,
 * invoke returns the activity's default extras.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.activity.ComponentActivity as t_2
import androidx.lifecycle.viewmodel.CreationExtras as c_2

internal class CreationExtrasProvider(activity: MyPartProductDetailActivity) :
    () -> c_2 {
    private val extrasProducer: (() -> c_2)? = null
    private val owner: t_2 = activity
    override fun invoke(): c_2 = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
