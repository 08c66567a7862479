/*
 * Supplies view-model creation extras, using the host activity's defaults when no custom producer
 * yields any; the fragment must be attached.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProducer(
    private val owner: PaymentFragment
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return (extrasProducer?.invoke()) ?: owner.requireActivity().defaultViewModelCreationExtras
    }
}
