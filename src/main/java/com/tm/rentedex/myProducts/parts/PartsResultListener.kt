/*
 * Handles pull-to-refresh and fragment results for the parts list. In mode 1 a result only
 * reloads. Otherwise the moved part is removed locally, the paging offset and the selected count
 * are adjusted, and the list then either fetches more rows or is redrawn.
 */
package com.tm.rentedex.myProducts.parts

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.myProducts.AnalyticsEvent
import com.tm.rentedex.myProducts.MyProductsViewModel
import com.tm.rentedex.myProducts.ProductStatus2

class PartsResultListener(
	private val fragment: MyPartsFragment,
	private val mode: Int
) : SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
	override fun onRefresh() = fragment.refreshProducts()
	override fun onFragmentResult(requestKey: String, result: Bundle) {
		// Mode 1 only reloads; otherwise the result reports an item moved out of this list
		if (mode == 1) {
			fragment.reloadProducts()
			return
		}
		val productId = result.getString("product_id").orEmpty()
		val action = result.getString("action").orEmpty()
		// The other list received the item, so its cached state is stale
		fragment.savedStates.remove(if (fragment.currentStatus == ProductStatus2.ARCHIVE) ProductStatus2.ACTIVE else ProductStatus2.ARCHIVE)
		// A blank id or a destroyed view leaves the list untouched.
		if (productId.isBlank() || fragment.binding == null) return
		val index = fragment.products.indexOfFirst { it.id == productId }
		if (index < 0) return
		fragment.products.removeAt(index)
		// One row fewer remains in this list, so the next page starts one row earlier; an offset
		// of 0 stays 0.
		fragment.pageOffset = (fragment.pageOffset - 1).coerceAtLeast(0)
		// ARCHIVED lowers the selected count and any other action raises it: a count of 5 becomes
		// 4, and 0 never goes below 0.
		val delta = if (action == "ARCHIVED") -1 else 1
		fragment.selectedProduct =
			fragment.selectedProduct?.withCurrent(((fragment.selectedProduct?.current ?: 0) + delta).coerceAtLeast(0))
		fragment.bindSelectedProduct(fragment.selectedProduct)
		// If the last loaded row left but more pages exist, load the next page instead of showing
		// the empty state.
		if (fragment.products.isEmpty() && fragment.hasMore) {
			fragment.loadProducts(reset = false)
			return
		} else {
			fragment.emptyStateShown = fragment.products.isEmpty()
		}
		if (fragment.currentStatus == ProductStatus2.ACTIVE) (fragment.myProductsViewModel.value as MyProductsViewModel).updateCount(
			AnalyticsEvent.PARTS,
			fragment.products.size
		)
		fragment.submitProducts(null)
		fragment.saveScrollState()
	}
}
