/*
 * Supplies creation extras at activity scope; requireActivity throws IllegalStateException if this
 * is invoked while the fragment is not attached to an activity.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses extrasProducer's result, else the activity's default creation extras.
 */
class ViewModelCreationExtrasProducer(private val fragment: PartDetailFragment) : ()-> CreationExtras{
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

    }
}
