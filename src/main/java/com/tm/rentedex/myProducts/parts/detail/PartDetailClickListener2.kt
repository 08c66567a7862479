package com.tm.rentedex.myProducts.parts.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_code_scanner.x3_2
import com.google.android.gms.internal.mlkit_code_scanner.y_2
import com.google.firebase.crashlytics.internal.common.j_2
import com.tm.rentedex.otherProduct.OtherProductHelper
import kotlinx.coroutines.launch

/**
 * Any action code other than 0 to 8 refreshes the view model instead of being ignored.
 */
class PartDetailClickListener2(private val owner: PartDetailFragment3, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> this.owner.descriptionExpander.n()
            1 -> this.owner.getViewModel().loadMoreIfNeeded()
            2 -> {
            // These casts assume the state is MyPartProductDetailUiState; any other state type
            // throws ClassCastException.
            val reviews = (this.owner.getViewModel().stateHolder.state.value as MyPartProductDetailUiState).reviews
            // The flag is false only when reviews are already expanded and non-empty; otherwise
            // the fragment should scroll after loading.
            this.owner.scrollToReviews = !(reviews.isExpanded && !reviews.isEmpty)
            this.owner.getViewModel().loadMoreIfNeeded()
            val anchor = this.owner.binding!!.scrollContainer
            // Posting delays this until after the current click has been handled on the UI thread.
            anchor.post(j_2(anchor, 20, this.owner))
        }
            3 -> this.owner.getViewModel().loadMoreIfNeeded()
            4 -> {
            val viewModel = this.owner.getViewModel()
            val reviews = (viewModel.uiState.value as MyPartProductDetailUiState).reviews
            // Requests the next page only when nothing is loading and more reviews exist
            if (!reviews.isLoading && !reviews.isLoadingMore && reviews.canLoadMore) {
                viewModel.viewModelScope.launch(block = ReviewsPageLoader(viewModel, reviews, null))
            }
        }
            5 -> {
            val detail = (this.owner.getViewModel().stateHolder.state.value as MyPartProductDetailUiState).detail
            // Nothing opens until the detail has loaded and allows viewing contacts.
            if (detail != null && detail.canViewContacts) {
                val product = detail.product
                var details = OtherProductHelper.formatSubtitle(this.owner.requireContext(), product.brandName, product.modelName, product.generation, product.year)
                var subtitle = OtherProductHelper.formatSubtitleExtra(this.owner.requireContext(), product.location) ?: ""
                // Details and location are combined only when both are non-blank; a blank details
                // leaves the location text as the subtitle.
                if (details.isNotBlank()) {
                    if (subtitle.isNotBlank()) {
                        details = this.owner.getString(2131952219, details, subtitle)
                    }
                    subtitle = details
                }
                val context = this.owner.requireContext()
                val category = OtherProductHelper.formatCategory(this.owner.requireContext(), product.categoryId) ?: ""
                val image = product.images.firstOrNull() as String?
                val price = if (product.price.isBlank()) "0" else product.price
                val views = product.viewCount.toString()
                this.owner.startActivity(x3_2.a(context, product.id, product.name, category, subtitle, image, price, views, product.publishedDate, "PART"))
            }
        }
            6 -> {
            val detail = (this.owner.getViewModel().stateHolder.state.value as MyPartProductDetailUiState).detail
            if (detail != null) {
                this.owner.openProduct(detail.product.id)
            }
        }
            7 -> {
            val detail = (this.owner.getViewModel().stateHolder.state.value as MyPartProductDetailUiState).detail
            if (detail != null) {
                this.owner.openProduct(detail.product.id)
            }
        }
            8 -> {
            val detail = (this.owner.getViewModel().stateHolder.state.value as MyPartProductDetailUiState).detail
            val message = detail?.supportMessage
            val number = this.owner.settings.getSupportNumber()
            // Without a support number the click does nothing; a missing support message becomes
            // ".".
            if (number != null) {
                y_2.c(this.owner.requireContext(), number, message ?: ".")
            }
        }
            else -> this.owner.getViewModel().refresh()
        }
    }
}
