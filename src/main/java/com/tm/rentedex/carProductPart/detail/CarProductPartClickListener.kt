/*
 * Routes each click on the car part detail screen to one action, chosen by the integer actionId
 * fixed at construction, so many views share this class. Each branch reads the held fragment's
 * current state (view model state, binding, settings) and either updates the UI directly or hands
 * work to the view model, a dialog or a new activity. Actions that need login check
 * settings.authHeader and show a toast when it is null. Ids not matched by 0 to 15, negatives
 * included, fall to the review paging branch.
 */
package com.tm.rentedex.carProductPart.detail

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.review.ReviewMessageSheet
import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.common.listingReport.ListingReportDialog
import com.tm.rentedex.common.listingReport.ListingReportType
import com.tm.rentedex.favorite.FavoriteDialogButtonListener
import com.tm.rentedex.otherProduct.detail.ContactType
import app.gallery.GalleryHelper
import kotlinx.coroutines.launch

/**
 * The id is fixed per instance, but onClick re-reads fragment state on every click, so no product
 * data is captured when the listener is built.
 */
class CarProductPartClickListener(
    val fragment: ProductPartDetailFragment,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {

            0 -> { // Note dialog, requires login
                // A null auth header blocks the action, so only a toast is shown and no sheet
                // opens.
                if (fragment.settings.authHeader == null) {
                    ShortToast.show(fragment.requireContext(), R.string.note_auth_required)

                } else {
                    val noteCallback = PartDetailCallback(fragment, 4)
                    ReviewMessageSheet.show(
                        fragment.parentFragmentManager,
                        fragment,
                        R.string.post_note_hint,
                        null,
                        false,
                        noteCallback,
                    )
                }
            }

            1 -> {
                fragment.isLoaded = true
                fragment.viewModel.loadMore()
                fragment.scrollToTop()
            }

            2 -> { // Next gallery image
                val binding = fragment.binding
                val pager = binding.carProductPartDetailImages
                val nextPosition = pager.currentItem + 1
                // The check against the adapter's item count keeps the pager inside its pages:
                // with 3 images and currentItem 2, nextPosition 3 is not below 3, so the click
                // does nothing.
                if (nextPosition < fragment.imageAdapter.itemCount) {
                    pager.setCurrentItem(nextPosition)
                }
            }

            3 -> { // Favorite toggle, requires login; asks first when a note is attached
                if (fragment.settings.authHeader == null) {
                    ShortToast.show(fragment.requireContext(), R.string.favorite_auth_required)
                } else {
                    val state = fragment.viewModel.uiState.value
                    val product = state.product
                    val note = product?.note
                    // Only an existing favorite with a non-blank note asks for confirmation first;
                    // a null product makes this check false and goes straight to toggleFavorite.
                    if (product?.isFavorite == true && !note.isNullOrBlank()) {
                        val hostActivity = fragment.requireActivity() as AppCompatActivity
                        val confirmAction = DetailValueProvider(fragment, 8)
                        val builder = AlertDialog.Builder(hostActivity)
                        builder.setTitle(R.string.favorite_note_alert_title)
                        builder.setMessage(R.string.favorite_note_alert_message)
                        // The positive button hands confirmAction to FavoriteDialogButtonListener,
                        // so this branch never calls toggleFavorite itself.
                        builder.setPositiveButton(
                            R.string.favorite_note_alert_show,
                            FavoriteDialogButtonListener(1, confirmAction)
                        )
                            .show()
                    } else {
                        fragment.viewModel.toggleFavorite()
                    }
                }
            }

            4 -> {
                val detailViewModel = fragment.viewModel
                detailViewModel.viewModelScope.launch { detailViewModel.loadDetailsCoroutine() }
            }

            5 -> { // Report listing
                val product = fragment.viewModel.uiState.value.product
                // Without a loaded product there is no id to report, so the click is ignored.
                if (product != null) {
                    val productId = product.id
                    val hostActivity = fragment.requireActivity() as AppCompatActivity
                    val reportType = ListingReportType.CAR
                    val reportCallback = DetailValueProvider(fragment, 9)

                    val reportDialog = ListingReportDialog()
                    reportDialog.setArguments(
                        bundleOf(
                            Pair(
                                "product_id",
                                productId
                            ), Pair("kind", "PART")
                        )
                    )
                    reportDialog.onReported = reportCallback
                    reportDialog.show(hostActivity.supportFragmentManager, "listing_report")
                }
            }

            6 -> { // Expand or collapse the description
                val expander = fragment.descriptionExpander
                expander.toggle()
            }

            7 -> { // Open the seller's business profile
                val product = fragment.viewModel.uiState.value.product
                val businessSender = product?.businessSender
                // A blank id counts as missing, so only a non-blank profileId opens the profile;
                // because profileId is non-null here, businessSender is known to be non-null
                // below.
                val profileId = businessSender?.profileId?.takeIf(String::isNotBlank)
                if (profileId != null) {
                    // A missing or blank profile type falls back to PART, e.g. profileType "  "
                    // gives PART.
                    val profileType = businessSender.profileType
                        ?.takeIf(String::isNotBlank)
                        ?: "PART"
                    fragment.startActivity(
                        GalleryHelper.buildBusinessProfileIntentWithDefaults(
                            fragment.requireContext(),
                            profileId,
                            businessSender.name,
                            profileType,
                            businessSender.imageUrl,
                            0,
                        ),
                    )
                }
            }

            8 -> {
                fragment.viewModel.fetchContacts()
            }

            9 -> { // Share the listing's site link
                val product = fragment.viewModel.uiState.value.product
                // Trimming and defaulting to an empty string send a null product, a null URL and a
                // whitespace-only URL all to the toast branch.
                val urlValue = product?.shareSiteUrl?.trim().orEmpty()
                if (urlValue.isBlank()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.share_site_url_missing,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {

                    // The share is logged before the chooser opens, so it is counted even if the
                    // user then cancels the chooser.
                    AppAnalytics.logLinkShared(fragment.requireContext(), "CAR_PART")
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        setType("text/plain")
                        putExtra(Intent.EXTRA_TEXT, urlValue)
                    }
                    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share_site_title)))
                }
            }

            10 -> {
                fragment.onContactTypeClicked(ContactType.CALL)
            }

            // The safe cast means nothing happens when the fragment is detached or hosted by any
            // other activity.
            11 -> { // Close the screen
                (fragment.activity as? CarProductPartDetails)?.finish()
            }

            12 -> { // Previous gallery image
                val pager = fragment.binding.carProductPartDetailImages
                val previousPosition = pager.currentItem - 1
                // Stops at the first page: from currentItem 0, previousPosition is -1 and the
                // pager stays where it is.
                if (previousPosition >= 0) {
                    pager.setCurrentItem(previousPosition)
                }
            }

            13 -> {
                fragment.onContactTypeClicked(ContactType.SMS)
            }

            14 -> {
                fragment.viewModel.loadMore()
            }
            15 -> {
                fragment.viewModel.loadMore()
            }

            else -> { // Load the next page of reviews
                val detailViewModel = fragment.viewModel
                val reviewsState = detailViewModel.mutableState.value.reviews
                // Skips the request while a first load or a next-page load is running, or when no
                // pages remain, so repeated taps cannot start duplicate page requests.
                if (reviewsState.isLoading || reviewsState.isLoadingMore || !reviewsState.hasMore) {
                    return
                }
                // The snapshot read above is passed to the loader, so it pages from the same
                // values the guard checked.
                detailViewModel.viewModelScope.launch { detailViewModel.ReviewsPageLoader(reviewsState) }
            }

        }
    }

}
