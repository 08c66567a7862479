package com.tm.rentedex.myProducts.other.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_code_scanner.x3_2
import com.google.android.gms.internal.mlkit_code_scanner.y_2
import com.google.firebase.crashlytics.internal.common.j_2
import com.tm.rentedex.otherProduct.OtherProductHelper
import kotlinx.coroutines.launch

/**
 * action picks the handler. Values outside 0 to 8 reload the view model.
 */
class ProductDetailClickListener(val fragment: ProductDetailFragment2, val action: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> fragment.descriptionExpander.n()
      1 -> fragment.viewModel.refreshIfNeeded()
      2 -> {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value.reviews
        // True when reviews never loaded or the last load failed. It is stored on the fragment
        // before refreshing.
        val scrollAfterRetry = state.hasLoaded.not() || state.error
        fragment.isDestroyed = scrollAfterRetry
        fragment.viewModel.refreshIfNeeded()
        val binding = fragment.binding
        // Posted to the scroll view's queue, so it runs after this click handler returns.
        binding.scrollView.post(j_2(binding.scrollView, 16, fragment))
      }
      3 -> fragment.viewModel.refreshIfNeeded()
      4 -> {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value.reviews
        // Skips while a page is loading or none remain, so one page isn't requested twice.
        if (state.isLoading.not() && state.isLoadingMore.not() && state.hasMore) {
          viewModel.viewModelScope.launch { viewModel.loadMoreReviews(state) }
        }
      }
      5 -> {
        val productDetail = fragment.viewModel.uiState.value.productDetail
        // Does nothing until details are loaded and stats are available.
        if (productDetail != null && productDetail.statsAvailable) {
          val product = productDetail.product
          val location = OtherProductHelper.formatLocation(fragment.requireContext(), product.region, product.city, product.district, product.address)
          val condition = OtherProductHelper.formatCondition(fragment.requireContext(), product.condition) ?: ""
          // both parts present: combine them, otherwise use whichever is there
          val subtitle = if (!location.isBlank()) {
            if (!condition.isBlank()) fragment.getString(2131952219, location, condition) else location
          } else {
            condition
          }
          val context = fragment.requireContext()
          val category = OtherProductHelper.formatCategory(fragment.requireContext(), product.category) ?: ""
          val image = product.images.firstOrNull()
          // A blank price is sent as "0". For example, "" becomes "0".
          val price = if (product.price.isBlank()) "0" else product.price
          val viewCount = product.viewCount.toString()
          fragment.startActivity(x3_2.a(context, product.id, product.title, category, subtitle, image, price, viewCount, product.publishedAt, "OTHER"))
        }
      }
      6 -> {
        val productDetail = fragment.viewModel.uiState.value.productDetail
        if (productDetail != null) {
          // Actions 6 and 7 behave the same and are ignored before details load.
          fragment.onCopyProductIdRequested(productDetail.product.id)
        }
      }
      7 -> {
        val productDetail = fragment.viewModel.uiState.value.productDetail
        if (productDetail != null) {
          fragment.onCopyProductIdRequested(productDetail.product.id)
        }
      }
      8 -> {
        val text = fragment.viewModel.uiState.value.productDetail?.contactText
        val phone = fragment.settingsStore.contactPhone()
        // Without a stored phone the click is ignored. Missing contact text falls back to ".".
        if (phone != null) {
          y_2.c(fragment.requireContext(), phone, text ?: ".")
        }
      }
      else -> fragment.viewModel.reload()
    }
  }
}
