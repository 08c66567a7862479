/*
 * Returns the host activity's view-model store, so resolved view models live at activity scope.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.ViewModelStore

class DefaultFactoryProducer(
    private val owner: PaymentFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.requireActivity().viewModelStore
    }
}
