package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.viewmodel.CreationExtras

// Creation extras for the activity-scoped view model; no custom producer is set.
class DefaultExtrasProvider(
    private val fragment: OtherProductSearchFragment,
) : () -> CreationExtras {
    /**
     * Always null, so the activity's default extras are used.
     */
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // Matches the activity scope of the store; throws if the fragment is not attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
