/*
 * Supplies the ViewModel factory for a lazily resolved store owner: the owner's own default
 * factory when it offers one, otherwise the given fragment's default factory.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tm.rentedex.carProduct.CarProductFragment2

class DefaultFactorySupplier(
    private val fragment: CarProductFragment2,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
