/*
 * Supplies the payment fragment itself as owner, scoping view models to the fragment.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val owner: PaymentFragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return owner
    }
}
