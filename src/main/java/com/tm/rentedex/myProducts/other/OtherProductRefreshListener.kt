/*
 * Serves OtherProductsFragment as both its swipe-to-refresh listener and its fragment result
 * listener. Pull-to-refresh always resets and reloads, whatever the mode. For fragment results,
 * mode 1 also resets and reloads, while any other mode applies a product action result to the list
 * in place. It removes the product, steps the page counter back, adjusts the header count, and
 * then either loads more or re-renders and saves state.
 */
package com.tm.rentedex.myProducts.other

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.myProducts.AnalyticsEvent
import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.myProducts.ProductStatus2

/**
 * Reloads the list on pull-to-refresh and, on a product action result, removes the affected
 * product from the list and updates the counters.
 */
class OtherProductRefreshListener(
    val owner: OtherProductsFragment,
    val mode: Int
) : SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (this.mode) {
            1 -> this.owner.resetAndReload()
            else -> {
                // Missing id or action keys become "".
                val productId = bundle.getString("product_id") ?: ""
                val action = bundle.getString("action") ?: ""
                val otherProductsFragment = this.owner
                // Drops the saved state of the other tab, ARCHIVE unless ARCHIVE is current and
                // ACTIVE then, so that tab rebuilds when it is next opened.
                otherProductsFragment.states.remove(ProductStatus2.ARCHIVE.takeIf { it != otherProductsFragment.currentTab } ?: ProductStatus2.ACTIVE)
                // A blank id, or a fragment whose binding is null, leaves the list untouched.
                if (!productId.isBlank() && otherProductsFragment.binding != null) {
                    val products = otherProductsFragment.items
                    val iterator = products.iterator()
                    var index = 0
                    // Linear search for the first product with this id. index ends as its position, or
                    // -1 when it is absent, and then the result is ignored.
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (iterator.next().id == productId) {
                            break
                        }
                        index++
                    }
                    if (index < 0) {
                        return
                    }
                    products.removeAt(index)
                    // The page counter goes back by one with a floor of zero; for example page 3
                    // becomes 2 and page 0 stays 0.
                    val currentPage = otherProductsFragment.currentPage
                    val previousPage = currentPage - 1
                    if (previousPage < 0) {
                        otherProductsFragment.currentPage = 0
                    } else {
                        otherProductsFragment.currentPage = previousPage
                    }
                    // Only "ARCHIVED" lowers the count, and any other action raises it; the result
                    // is clamped at 0, so count 0 with ARCHIVED stays 0, and a null header stays
                    // null.
                    val archived = action == "ARCHIVED"
                    val header = otherProductsFragment.header
                    val updatedHeader = if (header != null) {
                        val count = header.count + if (archived) -1 else 1
                        MyProductsLimitCounts.withCount(header, if (count >= 0) count else 0)
                    } else {
                        null
                    }
                    otherProductsFragment.header = updatedHeader
                    otherProductsFragment.showHeader(updatedHeader)
                    // If the list is now empty and more pages exist, the next page is loaded;
                    // otherwise the empty state follows an empty list, the ACTIVE tab reports its
                    // new size, and the list is re-rendered and saved.
                    if (products.isEmpty() && otherProductsFragment.hasMore) {
                        otherProductsFragment.loadProducts(false)
                    } else {
                        otherProductsFragment.showingError = products.isEmpty()
                        if (otherProductsFragment.currentTab == ProductStatus2.ACTIVE) {
                            otherProductsFragment.viewModel.updateCount(AnalyticsEvent.OTHER, products.size)
                        }
                        otherProductsFragment.renderProducts(null)
                        otherProductsFragment.saveState()
                    }
                }
            }
        }
    }

    /**
     * Pull-to-refresh ignores mode and always resets and reloads.
     */
    override fun onRefresh() {
        owner.resetAndReload()
    }
}
