/*
 * Picks the ViewModel factory at call time: if the lazily resolved owner exposes a default factory
 * it is used, otherwise the CarProductFragment2 instance's default factory is returned.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tm.rentedex.carProduct.CarProductFragment2

class FactorySupplier(
    private val fragment: CarProductFragment2,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
