package com.tm.rentedex.myProducts.cars.detail

class ActivityExtrasProvider(val fragment: CarDetailFragment) : () -> Any? {
    val extrasProducer: (() -> Any?)? = null

    override fun invoke(): Any? {
        // A non-null producer wins; otherwise the activity's default extras are used.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

    }
}
