package com.tm.rentedex.myProducts.common.stats

import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val activity: ContactsStatActivity
) : () -> CreationExtras {

    // No custom producer is supplied, so the activity's default extras are used.
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * Always returns the activity defaults, since extrasProducer is never assigned.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
