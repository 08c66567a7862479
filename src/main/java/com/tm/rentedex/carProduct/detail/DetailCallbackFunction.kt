/*
 * Acts as a single callback type for the car detail screen, where actionId decides both what the
 * argument means and what happens. Id 0 takes a product id and opens that product's details, 1
 * takes a gallery index, 2 an advertisement id, 3 a business account item, and any other id takes
 * a message text. Each branch casts p1 to its expected type, so a mismatched argument throws
 * ClassCastException.
 */
package com.tm.rentedex.carProduct.detail

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.favorite.FavoritesFragment
import kotlinx.coroutines.launch

class DetailCallbackFunction(
    private val fragment: CarProductDetailFragment,
    private val actionId: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                val id = p1 as String
                // Where a similar product opens depends on the parent fragment: the list,
                // favorites or featured dialog handles it in place, and only with no such parent
                // does a new activity start.
                val parent = fragment.parentFragment
                val listFragment = parent as? CarProductListFragment
                if (listFragment != null) {
                    listFragment.openDetails(id)
                } else {
                    val favoritesFragment = parent as? FavoritesFragment
                    if (favoritesFragment != null) {
                        favoritesFragment.showProductDetail(id)
                    } else {
                        val featuredFragment = parent as? FeaturedProductDialogFragment
                        if (featuredFragment != null) {
                            featuredFragment.showProductDetail(id, "CAR", true, true)
                        } else {
                            // Similar products stop nesting after five levels
                            val depth = fragment.similarDepth + 1
                            // Worked example: at similarDepth 3 the new screen gets depth 4 and
                            // still shows similars; at depth 4 it gets 5, 5 < 5 is false, and the
                            // new screen hides its similar list.
                            fragment.startActivity(
                                CarProductDetails.newIntent(fragment.requireContext(), id, depth < 5, depth)
                            )
                        }
                    }
                }
            }
            1 -> {
                val index = p1 as Int
                // Taps before the product has loaded do nothing.
                val product = fragment.viewModel.uiState.value.product
                if (product != null) {
                    val heroImage = product.mainVideo
                    // The viewer's list combines the main video with the full and thumbnail image
                    // URLs, and isPlayable tells the viewer whether that hero entry plays as
                    // video.
                    val images = ProductMediaUrls.viewerUrls(heroImage, product.fullImageUrls, product.imageUrls)
                    HeroImageViewerFragment.show(
                        fragment.childFragmentManager,
                        images,
                        index,
                        product.title,
                        ProductMediaUrls.isPlayable(heroImage),
                        product.id,
                        "CAR",
                        false,
                    )
                }
            }
            2 -> {
                val advId = p1 as String
                // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch { fragment.openAdvertisement(advId) }
            }
            3 -> {
                val item = p1 as BusinessAccountItem
                val context = fragment.requireContext()
                // A missing id or category is passed as an empty string; the name and image URL
                // are passed as they are.
                val id = item.id ?: ""
                val category = item.pType ?: ""
                fragment.startActivity(
                    BusinessProfileDetailActivity.newIntent(
                        context,
                        id,
                        item.name,
                        category,
                        item.imageUrl,
                    )
                )
            }
            else -> {
                val message = p1 as String
                val viewModel = fragment.viewModel
                // Runs in viewModelScope, so the send is tied to the ViewModel's lifetime rather
                // than the fragment's.
                viewModel.viewModelScope.launch { viewModel.sendMessage(message) }
            }
        }
    }
}
