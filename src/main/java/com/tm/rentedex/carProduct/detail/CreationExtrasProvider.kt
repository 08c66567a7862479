/*
 * Gives a fragment a lazily created ViewModel scoped to the fragment itself. The fragment is
 * turned into a lazily resolved ViewModelStoreOwner, and the store and the creation extras are
 * both read from that owner. No factory is passed, so createViewModelLazy uses the fragment's
 * default factory.
 */
package com.tm.rentedex.carProduct.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Ленивое получение ViewModel, привязанной к этому фрагменту. */
internal inline fun <reified VM : ViewModel> Fragment.carDetailViewModels(): Lazy<VM> {
    // One lazy owner is shared, so the store and the extras come from the same fragment, resolved
    // on first use.
    val owner = lazy(ViewModelStoreOwnerProvider(FragmentProvider(this)))
    return createViewModelLazy(
        VM::class,
        ViewModelStoreProvider(owner),
        CreationExtrasProvider(owner)
    )
}

internal class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {



    override fun invoke(): CreationExtras {
        val extrasProducer: (() -> CreationExtras)? = null
        // extrasProducer is always null, so the extras come from the owner's defaults; the owner
        // is a Fragment here, so the Empty branch does not apply.
        return extrasProducer?.invoke()
            ?: when (val viewModelOwner = owner.value) {
                is HasDefaultViewModelProviderFactory -> viewModelOwner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
    }
}
