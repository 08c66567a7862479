/*
 * Serves as the single click handler type for the car detail screen, with actionId choosing the
 * action. Actions cover gallery paging, callback requests, reporting, description toggling, market
 * price, business profile, similar-list paging, review messages, closing, sharing, calling, SMS
 * and favorites. Product data is read from the view model's current uiState at click time, so a
 * click before loading usually does nothing. Some actions hand a DetailLazyProvider or
 * DetailCallbackFunction to a dialog, and that object calls back into the fragment later.
 */
package com.tm.rentedex.carProduct.detail

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.review.ReviewMessageSheet
import com.tm.rentedex.utils.AppAnalytics
import androidx.core.os.bundleOf
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.marketPrice.MarketPriceActivity
import com.tm.rentedex.common.listingReport.ListingReportDialog
import com.tm.rentedex.common.listingReport.ListingReportType
import com.tm.rentedex.favorite.FavoriteDialogButtonListener
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class DetailClickListener(
    private val fragment: CarProductDetailFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val pager = fragment.binding.carProductDetailGalleryPager
                // The pager stops at the first page; a click on page 0 does nothing.
                if (pager.currentItem > 0) {
                    pager.currentItem = pager.currentItem - 1
                }
            }
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.requestCallback() }
            }
            2 -> fragment.viewModel.retrySimilarProducts()
            3 -> {
                val productId = fragment.viewModel.uiState.value.product?.id
                if (productId != null) {
                    val activity = fragment.requireActivity() as AppCompatActivity
                    // Once a report is done, the dialog runs provider action 8, which passes the
                    // then-current product to onListingReported.
                    val onReported = DetailLazyProvider(fragment, 8)
                    val dialog = ListingReportDialog()
                    dialog.arguments = bundleOf("product_id" to productId, "kind" to ListingReportType.CAR.name)
                    dialog.onReported = onReported
                    dialog.show(activity.supportFragmentManager, "listing_report")
                }
            }
            4 -> fragment.descriptionExpander.toggle()
            5 -> {
                // With a blank product id there is nothing to price, so the click is ignored.
                if (!fragment.productId.isBlank()) {
                    val intent = Intent(fragment.requireContext(), MarketPriceActivity::class.java)
                        .putExtra("id", fragment.productId)
                    fragment.startActivity(intent)
                }
            }
            6 -> {
                val business = fragment.viewModel.uiState.value.product?.businessSender
                // A blank profile id is treated as missing, and in that case no profile screen
                // opens.
                val businessId = business?.profileId?.takeIf { !it.isBlank() }
                if (business != null && businessId != null) {
                    val context = fragment.requireContext()
                    // Profiles without a category open as car dealers
                    val kind = business.profileType?.takeIf { !it.isBlank() } ?: "CAR"
                    fragment.startActivity(
                        BusinessProfileDetailActivity.newIntent(context, businessId, business.name, kind, business.imageUrl)
                    )
                }
            }
            7 -> fragment.viewModel.reload()
            8 -> fragment.viewModel.reload()
            9 -> {
                val viewModel = fragment.viewModel
                val paging = viewModel.uiState.value.similarPaging
                // Fetches the next page only when no load is in progress and more pages remain, so
                // repeated taps cannot start overlapping page requests.
                if (!paging.isLoading && !paging.isLoadingMore && paging.hasMore) {
                    viewModel.viewModelScope.launch { viewModel.loadNextSimilarPage(paging) }
                }
            }
            10 -> {
                // A null auth token means the user is logged out, so they get a login prompt
                // instead of the sheet.
                if (fragment.settings.getAuthToken() == null) {
                    ShortToast.show(fragment.requireContext(), R.string.login_to_continue)
                } else {
                    // DetailCallbackFunction with id 4 falls into its else branch, which sends the
                    // entered text through viewModel.sendMessage.
                    val onMessage = DetailCallbackFunction(fragment, 4)
                    ReviewMessageSheet.show(fragment.childFragmentManager, fragment, 2131952521, null, false, onMessage)
                }
            }
            11 -> {
                val activity = fragment.activity
                // This only closes the screen when it is hosted in CarProductDetails; under any
                // other host the click does nothing.
                if (activity is CarProductDetails) {
                    activity.finish()
                }
            }
            12 -> {
                // The flag is set before the reload starts, and renderLoading switches the screen
                // to its loading view straight after.
                fragment.reloadRequested = true
                fragment.viewModel.reload()
                fragment.renderLoading()
            }
            13 -> {
                // The URL is trimmed, and a null product or URL becomes an empty string, which
                // leads to the toast.
                val shareText = fragment.viewModel.uiState.value.product?.shareSiteUrl?.trim() ?: ""
                if (shareText.isBlank()) {
                    Toast.makeText(fragment.requireContext(), R.string.nothing_to_share, Toast.LENGTH_SHORT).show()
                } else {
                    AppAnalytics.logLinkShared(fragment.requireContext(), "CAR_PRODUCT")
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, shareText)
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_via)))
                }
            }
            14 -> fragment.contactSeller(ContactAction.CALL)
            15 -> fragment.contactSeller(ContactAction.SMS)
            16 -> {
                val pager = fragment.binding.carProductDetailGalleryPager
                // The upper bound is the last index: with 4 gallery items the pager stops at index
                // 3.
                if (pager.currentItem < fragment.galleryAdapter.items.size - 1) {
                    pager.currentItem = pager.currentItem + 1
                }
            }
            else -> {
                // The default branch toggles the favorite, and it needs the user to be logged in.
                if (fragment.settings.getAuthToken() == null) {
                    ShortToast.show(fragment.requireContext(), R.string.login_to_add_note)
                } else {
                    val product = fragment.viewModel.uiState.value.product
                    // Confirmation is asked only when the product is already a favorite and has a
                    // non-blank note; every other case toggles straight away.
                    if (product != null && product.isFavorite) {
                        val note = product.note
                        if (note != null && !note.isBlank()) {
                            // Removing a favorite with a note asks for confirmation first
                            val activity = fragment.requireActivity() as AppCompatActivity
                            // The OK button runs provider action 9, which toggles the favorite,
                            // and the return below skips the direct toggle.
                            val onConfirm = DetailLazyProvider(fragment, 9)
                            val builder = AlertDialog.Builder(activity)
                            builder.setTitle(R.string.attention)
                            builder.setMessage(R.string.remove_from_favorites_question)
                            builder.setPositiveButton(R.string.ok, FavoriteDialogButtonListener(1, onConfirm)).show()
                            return
                        }
                    }
                    fragment.viewModel.toggleFavorite()
                }
            }
        }
    }
}
