/*
 * Wraps a fragment and a selector code so one invokable class serves as many lazy value factories
 * and callbacks; each call checks the selector and either returns a fragment argument or a newly
 * built object, or runs an action on the fragment and returns Unit.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.carProduct.detail.CarProductDetailViewModelFactory
import com.tm.rentedex.settings.SettingsStore

class LazyArgumentProvider(
    val fragment: OtherProductDetailFragment,
    val selector: Int,
) : () -> Any {
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireArguments().getString("other_product_id").orEmpty()
        1 -> fragment.requireArguments().getBoolean("showSimilars", true)
        2 -> fragment.requireArguments().getInt("similarDepth", 0)
        3 -> fragment.requireArguments().getBoolean("embedded", false)
        4 -> CarProductDetailViewModelFactory(
            fragment.requireActivity().application,
            fragment.productId,
            fragment.showSimilars,
            2,
        )
        5 -> SettingsStore(fragment.requireContext())
        6 -> OtherDetailDependencies(fragment.requireContext())
        // Selector 7 and every unlisted selector both submit a review with null.
        7 -> { fragment.submitReview(null); Unit }
        8 -> { fragment.viewModel.toggleFavorite(); Unit }
        9 -> { fragment.viewModel.stateFlow.value.product?.let { fragment.bindDetails(it) }; Unit }
        else -> { fragment.submitReview(null); Unit }
    }
}
