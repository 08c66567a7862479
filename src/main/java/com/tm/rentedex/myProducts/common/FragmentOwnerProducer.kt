package com.tm.rentedex.myProducts.common

/**
 * Returns the fragment itself; ViewModelStoreOwnerProducer casts that to ViewModelStoreOwner.
 */
class FragmentOwnerProducer(private val fragment: MyCarStoryFragment):Function0<Any> {
    override fun invoke(): Any =fragment
}
