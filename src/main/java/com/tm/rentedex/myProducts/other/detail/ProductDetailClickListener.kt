/*
 * Handles clicks on the product detail screen, choosing the behaviour from an action code fixed at
 * construction. Most branches read the current UI state from the fragment's view model at click
 * time. The codes expand the description, refresh, retry reviews and scroll to them, load more
 * reviews, open contact statistics, copy the product id, or send the confirmation SMS. Any other
 * code reloads the details.
 */
package com.tm.rentedex.myProducts.other.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.myProducts.common.stats.ContactsStatIntent
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.tm.rentedex.otherProduct.OtherProductHelper
import kotlinx.coroutines.launch

class ProductDetailClickListener(val fragment: ProductDetailFragment2, val action: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> fragment.descriptionExpander.toggle()
      1 -> fragment.viewModel.refreshIfNeeded()
      2 -> {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value.reviews
        // Records whether reviews were never loaded or failed, taken before the refresh changes
        // that state.
        val scrollAfterRetry = state.hasLoaded.not() || state.error
        fragment.isDestroyed = scrollAfterRetry
        fragment.viewModel.refreshIfNeeded()
        val binding = fragment.binding!!
        // Posting delays the scroll until after the next layout pass; the binding is checked again
        // in case the view was destroyed in the meantime.
        binding.scrollView.post { fragment.binding?.let { binding.scrollView.smoothScrollTo(0, it.reviewsBlock.top) } }
      }
      3 -> fragment.viewModel.refreshIfNeeded()
      4 -> {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value.reviews
        // Another page is requested only when no load is running and more reviews remain, which
        // prevents overlapping requests.
        if (state.isLoading.not() && state.isLoadingMore.not() && state.hasMore) {
          viewModel.viewModelScope.launch { viewModel.refreshReviewCount(state) }
        }
      }
      5 -> {
        val productDetail = fragment.viewModel.uiState.value.detail
        if (productDetail != null && productDetail.contactStatVisible) {
          val product = productDetail.product
          val context = fragment.requireContext()
          val subtitle = OtherProductHelper.joinLocalizedNames(context, product.parentCityName, product.subCityName, product.parentCityNameRu, product.subCityNameRu)
          val image = product.imageUrls.firstOrNull()
          val price = OtherProductHelper.formatPrice(context, product.priceAmount)
          // Uses the product's own phone number, falls back to the first number in the detail, and
          // can remain null.
          val phone = product.phoneNumber ?: productDetail.phoneNumbers.firstOrNull()
          fragment.startActivity(ContactsStatIntent.newIntent(context, product.id, product.title, price, subtitle, image, product.viewCount, product.favoriteCount.toString(), phone, "OTHER"))
        }
      }
      6 -> {
        val productDetail = fragment.viewModel.uiState.value.detail
        if (productDetail != null) {
          fragment.copyToClipboard(productDetail.product.id)
        }
      }
      7 -> {
        val productDetail = fragment.viewModel.uiState.value.detail
        if (productDetail != null) {
          fragment.copyToClipboard(productDetail.product.id)
        }
      }
      8 -> {
        // Sends the code by SMS to the phone number saved in preferences. Nothing is sent if no
        // number is saved, and a missing code is sent as a single dot.
        val text = fragment.viewModel.uiState.value.detail?.confirmationCode
        val phone = fragment.settings.preferences.getString("confirmationPhoneNumber", null)
        if (phone != null) {
          ContactAndJsonHelper.openSms(fragment.requireContext(), phone, text ?: ".")
        }
      }
      else -> fragment.viewModel.loadDetails()
    }
  }
}
