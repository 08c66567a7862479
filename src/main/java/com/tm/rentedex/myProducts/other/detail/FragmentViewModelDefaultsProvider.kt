/*
 * Produces CreationExtras for creating view models, falling back to the host activity's defaults
 * because the private extras producer is always null.
 */
package com.tm.rentedex.myProducts.other.detail

import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelDefaultsProvider(private val fragment: ProductDetailFragment2) : () -> CreationExtras {
  private val extrasProducer: (() -> CreationExtras)? = null
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
