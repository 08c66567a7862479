/*
 * Supplies the hosting activity's view-model store so view models are shared activity-wide; throws
 * when the fragment is unattached.
 */
package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: OtherProductSearchFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
