/*
 * Builds one of three objects by kind: a MarketPriceViewModelFactory for the activity's "id"
 * extra, the settings store, or a ProductPhoneManager otherwise.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory
import com.tm.rentedex.myProducts.common.detail.ProductPhoneManager
import com.tm.rentedex.settings.SettingsStore

class PartDetailViewModelFactory(private val owner: PartDetailFragment3, private val kind: Int): () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // A missing extra becomes an empty id, and whitespace is trimmed, so " 42 " gives
            // "42".
            val id = this.owner.requireActivity().intent.getStringExtra("id")?.trim() ?: ""
            MarketPriceViewModelFactory(this.owner.requireActivity().application, id, 3)
        }
        1 -> SettingsStore(owner.requireContext())
        else -> ProductPhoneManager(owner.requireContext())
    }
}
