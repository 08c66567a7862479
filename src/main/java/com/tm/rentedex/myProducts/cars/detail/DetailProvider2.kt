/*
 * A no-argument factory whose kind chooses what invoke() builds or does for PaymentFragment. A new
 * object is created on every call and nothing is cached here. All branches go through
 * requireActivity() or requireContext() or call refreshData(), so the fragment must be attached
 * when it runs.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory
import com.tm.rentedex.myProducts.common.ProductOptionsViewModelFactory
import com.tm.rentedex.settings.SettingsStore

class DetailProvider2(private val owner: PaymentFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                // A missing "id" extra yields "", and surrounding whitespace is trimmed.
                owner.requireActivity().intent.getStringExtra("id")?.trim() ?: ""
            }

            5 -> {
                CarChangeRepository(owner.requireContext())
            }

            1 -> {
                // Kinds 1 and 3 both refresh the data and return Unit, having nothing to build.
                owner.refreshData()
                Unit

            }

            2 -> {
                // Builds the options factory from the current order id,
                // "path.car_available_options" and 0.
                ProductOptionsViewModelFactory(
                    owner.requireActivity().application,
                    owner.getOrderId(),
                    "path.car_available_options",
                    0
                )
            }

            3 -> {
                owner.refreshData()
                Unit
            }

            4 -> {
                MarketPriceViewModelFactory(
                    owner.requireActivity().application,
                    owner.getOrderId(),
                    1
                )
            }

            else -> SettingsStore(owner.requireContext())
        }
    }
}
