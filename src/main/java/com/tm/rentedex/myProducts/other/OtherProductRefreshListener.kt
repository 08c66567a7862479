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
    /**
     * Mode 1 reloads everything. Any other mode handles a product action result carrying
     * product_id and action.
     */
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (this.mode) {
            1 -> this.owner.resetAndReload()
            else -> {
                val string = bundle.getString("product_id") ?: ""
                val string2 = bundle.getString("action") ?: ""
                val otherProductsFragment = this.owner
                // Drops the saved state of ARCHIVE, or of ACTIVE when ARCHIVE is the current tab,
                // so the other list reloads instead of showing a stale copy.
                otherProductsFragment.savedStates.remove(ProductStatus2.ARCHIVE.takeIf { it != otherProductsFragment.currentTab } ?: ProductStatus2.ACTIVE)
                // Nothing changes for a blank id or while binding is null.
                if (!string.isBlank() && otherProductsFragment.binding != null) {
                    val arrayList = otherProductsFragment.products
                    val iterator = arrayList.iterator()
                    var size = 0
                    // Linear search for the first product with this id. size ends as its index, or
                    // -1 when it is absent, and then the result is ignored.
                    while (true) {
                        if (!iterator.hasNext()) {
                            size = -1
                            break
                        }
                        if (iterator.next().id == string) {
                            break
                        }
                        size++
                    }
                    if (size < 0) {
                        return
                    }
                    arrayList.removeAt(size)
                    // currentPage is lowered by one and never goes below 0.
                    val currentPage = otherProductsFragment.currentPage
                    val i = currentPage - 1
                    if (i < 0) {
                        otherProductsFragment.currentPage = 0
                    } else {
                        otherProductsFragment.currentPage = i
                    }
                    val iEquals = string2 == "ARCHIVED"
                    val headerVar = otherProductsFragment.header
                    val updatedHeader = if (headerVar != null) {
                        // ARCHIVED lowers the header count by one and any other action raises it,
                        // clamped at 0. For example, a count of 0 with ARCHIVED stays 0.
                        val i2 = headerVar.count + if (iEquals) -1 else 1
                        val i3 = if (i2 >= 0) i2 else 0
                        MyProductsLimitCounts.withCount(headerVar, i3)
                    } else {
                        null
                    }
                    otherProductsFragment.header = updatedHeader
                    otherProductsFragment.showHeaderView(updatedHeader)
                    // When the removal emptied the list but more pages exist, the next page is
                    // loaded instead of showing an empty state.
                    if (arrayList.isEmpty() && otherProductsFragment.hasMore) {
                        otherProductsFragment.loadProducts(false)
                    } else {
                        otherProductsFragment.showingError = arrayList.isEmpty()
                        if (otherProductsFragment.currentTab == ProductStatus2.ACTIVE) {
                            otherProductsFragment.revealNextPage.value.updateCount(AnalyticsEvent.OTHER, arrayList.size)
                        }
                        otherProductsFragment.renderProducts(null)
                        otherProductsFragment.saveState()
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        owner.resetAndReload()
    }
}
