package com.tm.rentedex.myProducts

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the fragment itself as the view-model store owner. */
class ViewModelOwnerLambda(fragment: MyProductsFragment) : () -> ViewModelStoreOwner {
    /**
     * The fragment itself is the owner, so view models are scoped to it.
     */
    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelStoreOwner = fragment
}
