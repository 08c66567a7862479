/*
 * Handles a part detail screen event chosen by an integer kind: open another part, run hideAdCard,
 * show the media viewer, open a business profile, or post a message. The argument's type depends
 * on the kind and is cast without a check, so a wrong type throws. Coroutine work runs in the
 * fragment's lifecycle scope or the view model's scope.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.carProductPart.CarProductPartFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.favorite.FavoritesFragment
import app.gallery.GalleryHelper
import kotlinx.coroutines.launch
import app.rentedex.support.RentedexUtil

class PartDetailCallback(private val owner: ProductPartDetailFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val id = arg as String
                // A parent that can show detail itself handles the id in place; only an
                // unrecognised parent starts a new activity.
                when (val parent = owner.parentFragment) {
                    is CarProductPartFragment -> parent.showPartDetail(id)
                    is FavoritesFragment -> parent.showProductDetail(id)
                    is FeaturedProductDialogFragment -> parent.showProductDetail(id, "PART", true, true)
                    else -> {
                        // With similarDepth 3, hop is 4 and the third argument is true; at depth
                        // 4, hop is 5 and it becomes false.
                        val hop = owner.similarDepth + 1
                        // similar parts are offered only up to a limited nesting depth
                        owner.startActivity(
                            RentedexUtil.carProductPartIntent(owner.requireContext(), id, hop < 5, hop),
                        )
                    }
                }
            }

            1 -> {
                val advId = arg as String
                // Launched in lifecycleScope, so it is cancelled when the fragment's lifecycle is
                // destroyed.
                owner.lifecycleScope.launch { owner.hideAdCard(advId) }
            }

            2 -> {
                val position = arg as Int
                // Does nothing while no product is loaded in the UI state.
                owner.viewModel.uiState.value.product?.let { product ->
                    val urls = ProductMediaUrls.viewerUrls(product.mainVideo, product.fullImageUrls, product.imageUrls)
                    GalleryHelper.showHeroImageViewer(
                        owner.parentFragmentManager,
                        urls,
                        position,
                        product.title,
                        ProductMediaUrls.isPlayable(product.mainVideo),
                        product.id,
                        "PART",
                        product.hdImgExist,
                    )
                }
            }

            // A missing id or pType is passed as an empty string.
            3 -> owner.startActivity(
                GalleryHelper.buildBusinessProfileIntent(
                    owner.requireContext(),
                    (arg as BusinessAccountItem).id ?: "",
                    arg.name,
                    arg.pType ?: "",
                    arg.imageUrl,
                    arg.shareSiteUrl,
                    arg.sinceDateStr,
                ),
            )

            else -> {
                val message = arg as String
                val viewModel = owner.viewModel
                viewModel.viewModelScope.launch { viewModel.postMessage(text = message) }
            }
        }
    }
}
