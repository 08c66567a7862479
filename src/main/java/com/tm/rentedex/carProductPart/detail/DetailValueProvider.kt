/*
 * Returns, for the kind fixed at construction, a value the detail fragment asks for: a bundle
 * argument with its default, a view-model factory, a context-built store or repository, or the
 * result of an action on the fragment.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.settings.SettingsStore

class DetailValueProvider(private val owner: ProductPartDetailFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A missing id becomes an empty string, never null.
        0 -> owner.requireArguments().getString("car_product_part_id") ?: ""

        1 -> owner.requireArguments().getBoolean("showSimilars", true)

        2 -> owner.requireArguments().getInt("similarDepth", 0)

        3 -> owner.requireArguments().getBoolean("embedded", false)

        4 -> CarProductPartDetailViewModel.Factory(
            owner.partId,
            owner.requireArguments().getBoolean("showSimilars", true),
        )

        5 -> SettingsStore(owner.requireContext())

        6 -> CarProductPartDetailRepository(owner.requireContext())

        // Kind 7 and any unknown kind both send a null message.
        7 -> owner.sendMessage(information = null)

        8 -> owner.viewModel.toggleFavorite()

        // Binds only when a product is loaded, but always returns Unit.
        9 -> {
            owner.viewModel.uiState.value.product?.let { product ->
                owner.bindPart(product)
            }
            Unit
        }

        else -> owner.sendMessage(information = null)
    }
}
