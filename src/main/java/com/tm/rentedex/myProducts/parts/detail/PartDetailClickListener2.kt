/*
 * Sends a view click to one fragment action, picked by the integer code fixed at construction, so
 * one class can serve many buttons. Most branches read the current state by casting the view
 * model's uiState value to MyPartProductDetailUiState. They act only when the detail or reviews
 * data they need is present. Any code not listed falls through to loadParts().
 */
package com.tm.rentedex.myProducts.parts.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.myProducts.common.stats.ContactsStatIntent
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.tm.rentedex.otherProduct.OtherProductHelper
import kotlinx.coroutines.launch

class PartDetailClickListener2(private val owner: PartDetailFragment3, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> this.owner.descriptionExpander.toggle()
            1 -> this.owner.viewModel.loadMoreIfNeeded()
            2 -> {
            val reviews = (this.owner.viewModel.uiState.value as MyPartProductDetailUiState).reviews
            // True unless reviews have loaded with at least one item; for example, hasLoaded true
            // with three items gives false, while hasLoaded false gives true.
            this.owner.scrollToReviews = !(reviews.hasLoaded && reviews.items.isNotEmpty())
            this.owner.viewModel.loadMoreIfNeeded()
            val anchor = this.owner.binding!!.scrollContainer
            // Posting waits for the pending layout pass, so recentLayout.top is measured. The
            // binding is read again inside because the view may be gone by then.
            anchor.post { this.owner.binding?.let { anchor.smoothScrollTo(0, it.recentLayout.top) } }
        }
            3 -> this.owner.viewModel.loadMoreIfNeeded()
            4 -> {
            val viewModel = this.owner.viewModel
            val reviews = (viewModel.uiState.value as MyPartProductDetailUiState).reviews
            // Requests the next page only when nothing is loading and more reviews exist
            if (!reviews.isLoading && !reviews.isLoadingMore && reviews.hasMore) {
                // LoadMoreReviews receives the state snapshot checked above, not a fresh read.
                viewModel.viewModelScope.launch { LoadMoreReviews(viewModel, reviews)() }
            }
        }
            5 -> {
            val detail = (this.owner.viewModel.uiState.value as MyPartProductDetailUiState).detail
            // Contact statistics open only when a detail exists and marks them visible.
            if (detail != null && detail.contactStatVisible) {
                val product = detail.product
                val context = this.owner.requireContext()
                val subtitle = OtherProductHelper.joinLocalizedNames(context, product.parentCityName, product.subCityName, product.parentCityNameRu, product.subCityNameRu)
                val image = product.imageUrls.firstOrNull()
                val price = OtherProductHelper.formatPrice(context, product.priceAmount)
                // Uses the first listed detail phone when the product has none; phone can still
                // end up null.
                val phone = product.phoneNumber ?: detail.phoneNumbers.firstOrNull()
                this.owner.startActivity(ContactsStatIntent.newIntent(context, product.id, product.title, price, subtitle, image, product.viewCount, product.favoriteCount.toString(), phone, "PART"))
            }
        }
            6 -> {
            val detail = (this.owner.viewModel.uiState.value as MyPartProductDetailUiState).detail
            if (detail != null) {
                this.owner.openProduct(detail.product.id)
            }
        }
            7 -> {
            val detail = (this.owner.viewModel.uiState.value as MyPartProductDetailUiState).detail
            if (detail != null) {
                this.owner.openProduct(detail.product.id)
            }
        }
            8 -> {
            val detail = (this.owner.viewModel.uiState.value as MyPartProductDetailUiState).detail
            val message = detail?.confirmationCode
            // Nothing opens without a stored confirmation number; a missing code sends "." as the
            // message body.
            val number = this.owner.settings.preferences.getString("confirmationPhoneNumber", null)
            if (number != null) {
                ContactAndJsonHelper.openSms(this.owner.requireContext(), number, message ?: ".")
            }
        }
            else -> this.owner.viewModel.loadParts()
        }
    }
}
