/*
 * Supplies PartDetailFragment's deferred actions and values, chosen by kind. Kinds 0 and 1 run an
 * action on the fragment and return Unit. Kind 2 reads the listing id from the activity intent,
 * kinds 3 to 5 build a factory or a parser, and any other kind yields a SettingsStore.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.ProductOptionsViewModelFactory
import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory
import com.tm.rentedex.settings.SettingsStore

// Each kind selects one of the fragment's deferred actions or values
class PartDetailProviders(val fragment: PartDetailFragment, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                fragment.launchAction { fragment.RepublishPartsPath() }
                return Unit
            }
            1 -> {
                fragment.reloadDetail()
                return Unit
            }
            // A missing "id" extra becomes an empty string, and surrounding whitespace is trimmed.
            2 -> return fragment.requireActivity().intent.getStringExtra("id")?.trim() ?: ""
            3 -> {
                val application = fragment.requireActivity().application
                return ProductOptionsViewModelFactory(application, fragment.getProductId(), "path.part_available_options", 0)
            }
            4 -> {
                val application = fragment.requireActivity().application
                return MarketPriceViewModelFactory(application, fragment.getProductId(), 3)
            }
            5 -> return ProductResponseParser(fragment.requireContext())

            else -> return SettingsStore(fragment.requireContext())
        }
    }
}
