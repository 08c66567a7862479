/*
 * Returns the host activity's ViewModelStore, looked up each time it is invoked.
 */
package com.tm.rentedex.myProducts.other.detail

class FragmentActivityFactoryProvider(private val fragment: ProductDetailFragment2) : () -> Any {
  override fun invoke(): Any = fragment.requireActivity().viewModelStore
}
