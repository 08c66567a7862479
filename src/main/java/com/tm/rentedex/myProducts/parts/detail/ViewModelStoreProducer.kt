/*
 * Returns the host activity's ViewModelStore, scoping ViewModels to the activity; it throws if the
 * fragment is detached.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val fragment: PartDetailFragment) : ()-> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
