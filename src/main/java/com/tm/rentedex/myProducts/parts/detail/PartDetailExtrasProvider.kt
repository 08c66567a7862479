/*
 * Supplies CreationExtras for a view model lookup. It uses an optional producer's non-null result
 * first, and otherwise the host activity's default extras.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.viewmodel.CreationExtras

class PartDetailExtrasProvider(private val owner: PartDetailFragment3): () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            val result = producer()
            if (result != null) {
                return result
            }
        }

        return this.owner.requireActivity().defaultViewModelCreationExtras
    }
}
