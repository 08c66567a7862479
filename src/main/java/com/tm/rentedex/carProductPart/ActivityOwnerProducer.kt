/*
 * Supplies the wrapped fragment itself whenever a ViewModelStoreOwner is requested.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.ViewModelStoreOwner

class ActivityOwnerProducer(private val fragment: CarPartsFragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
