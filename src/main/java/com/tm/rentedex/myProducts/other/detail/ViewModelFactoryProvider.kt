/*
 * When invoked, builds a dependency chosen by kind. Kind 0 gives a market price view model factory
 * for the activity's trimmed "id" extra. Kind 1 gives a settings store, and any other kind gives a
 * phone manager.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory
import com.tm.rentedex.myProducts.common.detail.ProductPhoneManager
import com.tm.rentedex.settings.SettingsStore

class ViewModelFactoryProvider(val fragment: ProductDetailFragment2, val kind: Int) : () -> Any {
  override fun invoke(): Any = when (kind) {
      0 -> {
        val id = fragment.requireActivity().intent.getStringExtra("id")?.trim() ?: ""
        val application = fragment.requireActivity().application
        MarketPriceViewModelFactory(application, id, 2)
      }
      1 -> SettingsStore(fragment.requireContext())
      else -> ProductPhoneManager(fragment.requireContext())
    }
}
