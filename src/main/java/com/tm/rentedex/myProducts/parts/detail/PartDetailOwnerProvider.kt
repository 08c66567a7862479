/*
 * Returns the host activity's ViewModelStore, so view models looked up with it are shared across
 * the activity.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.ViewModelStore

class PartDetailOwnerProvider(private val owner: PartDetailFragment3): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.requireActivity().viewModelStore
}
