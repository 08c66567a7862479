/*
 * Reacts to a click on the car detail screen by reading the fragment's view-model state at that
 * moment and acting on it. Depending on the action code, it toggles the description, sends an SMS,
 * reloads the screen, opens the market-price or contacts-stat screen, pages reviews, or copies the
 * product id. The listener keeps no state of its own, so results follow whatever the state flow
 * holds when the click happens.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.myProducts.common.stats.ContactsStatIntent
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.tm.rentedex.utils.DispatchRunnable
import com.tm.rentedex.carProduct.marketPrice.MarketPriceActivity
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import com.tm.rentedex.R

/** Click handler for the detail screen; [action] selects which control it serves. */
class ActionClickListener2(val fragment: CarDetailFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Needs the fragment's view bound; the !! throws if descriptionExpander is null.
            0 -> fragment.descriptionExpander!!.toggle()
            1 -> {
                val confirmationCode = fragment.viewModel.uiStateFlow.value.detail?.confirmationCode
                // The target number comes from the SettingsStore behind the fragment's lazy, under
                // the "confirmationPhoneNumber" preference key.
                val confirmationPhoneNumber = (fragment.settingsStoreLazy.value as SettingsStore).prefs.getString("confirmationPhoneNumber", null)
                // Without a stored number no SMS is opened; a missing confirmation code still
                // opens it, with "." as the body.
                if (confirmationPhoneNumber != null) {
                    ContactAndJsonHelper.openSms(fragment.requireContext(), confirmationPhoneNumber, confirmationCode ?: ".")
                }
            }
            2 -> fragment.viewModel.reload()
            3 -> {
                // A missing or whitespace-only id collapses to blank and no activity starts; " 42
                // " is passed as "42".
                val id = fragment.viewModel.uiStateFlow.value.detail?.product?.id?.trim() ?: ""
                if (!id.isBlank()) {
                    val intent = Intent(fragment.requireContext(), MarketPriceActivity::class.java).putExtra("id", id)
                    fragment.startActivity(intent)
                }
            }
            4 -> {
                val detail = fragment.viewModel.uiStateFlow.value.detail
                // Only runs when the detail is loaded and the contact stats are flagged visible.
                if (detail != null && detail.contactStatVisible) {
                    val context = fragment.requireContext()
                    val product = detail.product
                    var city = OtherProductHelper.joinLocalizedNames(context, product.parentCityName, product.parentCityNameRu, product.subCityName, product.subCityNameRu)
                    // The city label falls back from the localized parent and sub-city names to
                    // cityName.
                    if (city.isBlank()) {
                        city = product.cityName ?: ""
                    }
                    val elapsed = product.elapsedTime
                    // With no city, the elapsed time alone becomes the label; with both, they are
                    // joined by the separator string, e.g. "Ashgabat" and "2h" are combined.
                    if (city.isBlank()) {
                        city = elapsed ?: ""
                    } else if (elapsed != null && !elapsed.isBlank()) {
                        city = fragment.getString(R.string.two_values_with_separator, city, elapsed)
                    }
                    val context2 = fragment.requireContext()
                    val title = product.title
                    val formatPrice = OtherProductHelper.formatPrice(fragment.requireContext(), product.priceAmount) ?: ""
                    val imageUrl = product.imageUrls.firstOrNull()
                    // A blank view count is sent as "0".
                    val viewCount = if (product.viewCount.isBlank()) "0" else product.viewCount
                    val favoriteCount = product.favoriteCount.toString()
                    fragment.startActivity(ContactsStatIntent.newIntent(context2, product.id, title, formatPrice, city, imageUrl, viewCount, favoriteCount, product.phoneNumber, "CAR"))
                }
            }
            5 -> fragment.viewModel.loadMoreIfNeeded()
            6 -> {
                val reviews = fragment.viewModel.uiStateFlow.value.reviews
                // Marks the fragment for refresh when reviews never loaded or the last load
                // failed, before asking for more.
                fragment.needsRefresh = !reviews.hasLoaded || reviews.error
                fragment.viewModel.loadMoreIfNeeded()
                val scrollView = fragment.binding!!.scrollContent
                // Posting defers the runnable until the scroll view has handled its queued work.
                scrollView.post(DispatchRunnable(scrollView, 11, fragment))
            }
            7 -> fragment.viewModel.loadMoreIfNeeded()
            8 -> {
                val viewModel = fragment.viewModel
                val reviews = viewModel.uiState.value.reviews
                // Skips the request while any review load is running or when no pages remain, so
                // loads never overlap.
                if (!reviews.isLoading && !reviews.isLoadingMore && reviews.hasMore) {
                    // Runs in viewModelScope, so it ends with the view model rather than the
                    // click.
                    viewModel.viewModelScope.launch { viewModel.loadMoreReviewsContinuation(reviews) }
                }
            }
            9 -> {
                val id = fragment.viewModel.uiStateFlow.value.detail?.product?.id
                if (id != null) {
                    fragment.copyToClipboard(id)
                }
            }
            else -> {
                // Any code other than 0 to 9 also lands here and copies the product id, like
                // action 9.
                val id = fragment.viewModel.uiStateFlow.value.detail?.product?.id
                if (id != null) {
                    fragment.copyToClipboard(id)
                }
            }
        }
    }
}
