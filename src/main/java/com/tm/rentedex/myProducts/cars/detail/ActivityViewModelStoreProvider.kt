package com.tm.rentedex.myProducts.cars.detail

class ActivityViewModelStoreProvider(val fragment: CarDetailFragment) : () -> Any? {

    override fun invoke(): Any? {
        // The store is the activity's, not the fragment's.
        return fragment.requireActivity().viewModelStore

    }
}
