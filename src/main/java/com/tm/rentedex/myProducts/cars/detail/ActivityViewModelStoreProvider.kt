package com.tm.rentedex.myProducts.cars.detail

class ActivityViewModelStoreProvider(val fragment: CarDetailFragment) : () -> Any? {

    override fun invoke(): Any? {
        // The value comes from fragment.T(), not from the fragment.
        return fragment.requireActivity().viewModelStore

    }
}
