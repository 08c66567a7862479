/*
 * Turns a fixed action code into a callback that takes one untyped argument and is bound to the
 * detail fragment it serves. Each branch casts the argument to the type it expects, so a
 * mismatched argument throws ClassCastException. Navigation and viewer work go through the
 * fragment, similar-item loading runs in the view model's scope, and the default branch does ad
 * work in the fragment's lifecycle scope.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.favorite.FavoritesFragment
import com.tm.rentedex.otherProduct.OtherProductFragment3
import app.gallery.GalleryHelper
import kotlinx.coroutines.launch

/**
 * DetailActionHandler - callbacks of the detail screen; [action] selects which one runs.
 */
class DetailActionHandler(
    private val owner: OtherProductDetailFragment,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (action) {
            0 -> {
                // openDetail(id) — the parent screen shows it if it can, else a new details screen is opened
                val productIdStr = param as String
                // Each safe cast gives null when the parent is of another type, so the chain falls
                // through to the next candidate, and the run block is the last resort.
                val parent = owner.parentFragment
                (parent as? OtherProductFragment3)?.showDetails(productIdStr)
                    ?: (parent as? FavoritesFragment)?.showProductDetail(productIdStr)
                    ?: (parent as? FeaturedProductDialogFragment)?.showProductDetail(productIdStr, "OTHER", true, true)
                    ?: run {
                        // The new screen gets a source one higher, and the flag is true only while
                        // that value stays below 5: source 3 gives 4 and true, while source 4
                        // gives 5 and false.
                        val source = owner.productSource
                        val newSource = source + 1
                        owner.startActivity(
                            OtherProductDetails.generateOtherIntent(owner.requireContext(), productIdStr, newSource < 5, newSource)
                        )
                    }
            }
            1 -> {
                // openFullscreenImage
                val imageIndex = param as Int
                // Does nothing while the state holds no product yet.
                owner.viewModel.stateFlow.value.product?.let { p ->
                    val list = ProductMediaUrls.viewerUrls(p.mainVideo, p.fullImageUrls, p.imageUrls)
                    GalleryHelper.showHeroImageViewer(
                        owner.parentFragmentManager,
                        list,
                        imageIndex,
                        p.title,
                        ProductMediaUrls.isPlayable(p.mainVideo),
                        p.id,
                        "OTHER",
                        p.hdImgExist,
                    )
                }
            }
            2 -> {
                // openBusinessProfile
                val item = param as BusinessAccountItem
                // A missing id or pType becomes an empty string, and the other fields pass through
                // as they are.
                owner.startActivity(
                    GalleryHelper.buildBusinessProfileIntent(
                        owner.requireContext(),
                        item.id ?: "",
                        item.name,
                        item.pType ?: "",
                        item.imageUrl,
                        item.shareSiteUrl,
                        item.sinceDateStr,
                    )
                )
            }
            3 -> {
                val message = param as String
                val viewModel = owner.viewModel
                // Launched in viewModelScope so the load outlives this callback and ends with the
                // view model.
                viewModel.viewModelScope.launch {
                    viewModel.LoadSimilarCoroutine(message)
                }
            }
            else -> {
                val advId = param as String
                // Every action code other than 0 to 3 lands here, and the work runs in
                // lifecycleScope, so it is cancelled once the fragment is destroyed.
                owner.lifecycleScope.launch {
                    AdvIdFetchCoroutine(owner, advId).execute()
                }
            }
        }
    }
}
