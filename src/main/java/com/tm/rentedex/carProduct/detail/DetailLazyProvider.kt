/*
 * Returns a value chosen by actionId whenever it is invoked, for values the car detail fragment
 * resolves lazily. Ids 0–3 read fragment arguments, with defaults applied for missing keys. Id 4
 * builds the view model factory, and ids 5–6 build the settings store and phone helper. Every
 * other id runs an action on the fragment or view model and returns Unit.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.settings.SettingsStore

class DetailLazyProvider(
    private val fragment: CarProductDetailFragment,
    private val actionId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (actionId) {
            // A missing product id argument becomes an empty string rather than null.
            0 -> fragment.requireArguments().getString("car_product_id") ?: ""
            1 -> fragment.requireArguments().getBoolean("showSimilars", true)
            2 -> fragment.requireArguments().getInt("similarDepth", 0)
            3 -> fragment.requireArguments().getBoolean("embedded", false)
            4 -> {
                val application = fragment.requireActivity().application
                val productId = fragment.productId
                val showSimilars = fragment.showSimilars
                CarProductDetailViewModelFactory(application, productId, showSimilars, 0)
            }
            5 -> SettingsStore(fragment.requireContext())
            6 -> PhoneCallHelper(fragment.requireContext())
            7 -> {
                fragment.reloadAfterLogin(null)
                Unit
            }
            8 -> {
                // If no product has loaded yet, the report callback does nothing.
                val product = fragment.viewModel.uiState.value.product
                if (product != null) {
                    fragment.onListingReported(product)
                }
                Unit
            }
            9 -> {
                fragment.viewModel.toggleFavorite()
                Unit
            }
            else -> {
                fragment.reloadAfterLogin(null)
                Unit
            }
        }
    }
}
