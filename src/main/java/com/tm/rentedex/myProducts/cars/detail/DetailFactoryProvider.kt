/*
 * Builds one of three objects when invoked, picked by kind: 0 gives a market-price view-model
 * factory, 1 gives a SettingsStore, and any other value gives a ProductPhoneManager.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory
import com.tm.rentedex.myProducts.common.detail.ProductPhoneManager
import com.tm.rentedex.settings.SettingsStore

class DetailFactoryProvider(val fragment: CarDetailFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val i = kind
        if (i == 0) {
            val stringExtra = fragment.requireActivity().intent.getStringExtra("id")
            // A missing "id" extra becomes an empty string, and surrounding spaces are trimmed.
            val id = stringExtra?.trim() ?: ""
            val application = fragment.requireActivity().application
            return MarketPriceViewModelFactory(application, id, 1)
        }
        if (i == 1) {
            return SettingsStore(fragment.requireContext())
        }
        return ProductPhoneManager(fragment.requireContext())
    }
}
