/*
 * Supplies CreationExtras for the activity's view models, always using the activity's defaults
 * because the optional producer is never set.
 */
package com.tm.rentedex.myProducts.other.detail

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreProducer(private val activity: MyOtherProductDetailActivity) : () -> CreationExtras {
  private val extrasProducer: (() -> CreationExtras)? = null
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
