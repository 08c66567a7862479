/*
 * Routes clicks on the other-product detail screen to one of many actions chosen by a selector
 * code fixed at construction, so one listener class serves every button. Most branches read the
 * current state from the fragment's view model and then call it, navigate, or open a dialog or
 * sheet. Dialog callbacks are passed as LazyArgumentProvider instances whose selectors pick the
 * follow-up action. Any selector not listed places a call contact.
 */
package com.tm.rentedex.otherProduct.detail

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.review.ReviewMessageSheet
import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.R
import com.tm.rentedex.common.listingReport.ListingReportDialog
import com.tm.rentedex.favorite.FavoriteDialogButtonListener
import kotlinx.coroutines.launch
import app.gallery.GalleryHelper

class OtherProductClickListener(
    val fragment: OtherProductDetailFragment,
    val selector: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> { (fragment.activity as? OtherProductDetails)?.finish() }
            // Steps the gallery back one page, stopping at the first page.
            1 -> fragment.binding.otherProductDetailGalleryPager.let {
                if (it.currentItem > 0) it.currentItem -= 1
            }
            2 -> fragment.contact(ContactType.SMS)
            3 -> fragment.viewModel.loadNextPage()
            4 -> fragment.viewModel.loadNextPage()
            5 -> {
                val vm = fragment.viewModel
                val st = vm.stateFlow.value.reviews
                // Skips the request while reviews are loading or loading more, or when no further
                // pages remain, so repeated taps don't start overlapping loads.
                if (!st.isLoading && !st.isLoadingMore && st.hasMore) {
                    vm.viewModelScope.launch { vm.loadMoreReviews(st) }
                }
            }
            6 -> {
                // A null auth header is treated as signed out, and a toast is shown instead of the
                // review sheet.
                if (fragment.settings.getAuthHeader() == null) {
                    ShortToast.show(fragment.requireContext(), R.string.other_detail_login_to_review)
                } else {
                    ReviewMessageSheet.show(
                        fragment.parentFragmentManager,
                        fragment,
                        R.string.other_detail_write_review,
                        null,
                        false,
                        DetailActionHandler(fragment, 3),
                    )
                }
            }
            7 -> {
                fragment.isExpanded = true
                fragment.viewModel.loadNextPage()
                fragment.collapseHeader()
            }
            8 -> fragment.binding.otherProductDetailGalleryPager.let {
                // Advances only while the pager is before the last adapter item; with 5 items the
                // last index is 4, so it never steps past it.
                if (it.currentItem < fragment.heroImageAdapter.items.size - 1) {
                    it.currentItem += 1
                }
            }
            9 -> {
                if (fragment.settings.getAuthHeader() == null) {
                    ShortToast.show(fragment.requireContext(), R.string.other_detail_login_to_favorite)
                } else {
                    val product = fragment.viewModel.stateFlow.value.product
                    // Removing a favorite that carries a note asks for confirmation first, and the
                    // confirm button runs LazyArgumentProvider selector 8, which toggles the
                    // favorite. Every other case, including adding a favorite, toggles right away.
                    if (product?.isFavorite == true && !product.note.isNullOrBlank()) {
                        val activity = fragment.requireActivity() as AppCompatActivity
                        val onConfirm = LazyArgumentProvider(fragment, 8)
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.attention)
                            .setMessage(R.string.remove_from_favorites_question)
                            .setPositiveButton(R.string.ok, FavoriteDialogButtonListener(1, onConfirm))
                            .show()
                    } else {
                        fragment.viewModel.toggleFavorite()
                    }
                }
            }
            10 -> {
                val vm = fragment.viewModel
                // Details are reloaded before the reviews are reset, in that order inside one
                // coroutine.
                vm.viewModelScope.launch {
                    vm.loadDetails()
                    vm.loadReviews(reset = true)
                }
            }
            11 -> {
                // Does nothing until the product has loaded.
                val product = fragment.viewModel.stateFlow.value.product ?: return
                val activity = fragment.requireActivity() as AppCompatActivity
                val dialog = ListingReportDialog()
                dialog.arguments = androidx.core.os.bundleOf("product_id" to product.id, "kind" to "OTHER")
                // After a report, selector 9 rebinds the details from the current product.
                dialog.onReported = LazyArgumentProvider(fragment, 9)
                dialog.show(activity.supportFragmentManager, "listing_report")
            }
            12 -> fragment.descriptionExpander.toggle()
            13 -> {
                val product = fragment.viewModel.stateFlow.value.product ?: return
                // Requires a non-blank business profile id, otherwise the click is ignored; a
                // blank or missing profile type defaults to OTHER.
                val id = product.businessSender?.profileId?.takeIf { it.isNotBlank() } ?: return
                fragment.startActivity(GalleryHelper.buildBusinessProfileIntentWithDefaults(
                    fragment.requireContext(),
                    id,
                    product.businessSender.name,
                    product.businessSender.profileType?.takeIf { it.isNotBlank() } ?: "OTHER",
                    product.businessSender.imageUrl,
                    0,
                ))
            }
            14 -> fragment.viewModel.saveProduct()
            15 -> {
                // A missing or whitespace-only share URL shows a retry toast instead of opening
                // the chooser.
                val url = fragment.viewModel.stateFlow.value.product?.shareSiteUrl?.trim().orEmpty()
                if (url.isBlank()) {
                    Toast.makeText(fragment.requireContext(), R.string.failure_try_again, Toast.LENGTH_SHORT).show()
                } else {
                    // The share is logged before the chooser opens, so it is recorded even if no
                    // target is picked.
                    AppAnalytics.logLinkShared(fragment.requireContext(), "OTHER_PRODUCT")
                    val share = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, url)
                    }
                    fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.other_detail_share)))
                }
            }
            else -> fragment.contact(ContactType.CALL)
        }
    }

}
