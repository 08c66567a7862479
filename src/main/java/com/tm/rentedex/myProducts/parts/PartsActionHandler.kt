/*
 * Callbacks that connect the parts list to navigation and filtering. PartsActionHandler opens a
 * part's options sheet through PartsResultListener3 and applies a facelet filter to the current
 * status's list. PartsResultListener2 opens a part's detail screen. Applying a new filter resets
 * the fragment's paging state before it reloads.
 */
package com.tm.rentedex.myProducts.parts

import android.os.Bundle
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailIntents
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.myProducts.MyProductFacelet

class PartsActionHandler(
	private val fragment: MyPartsFragment?
) : (MyProductFacelet?) -> Unit {
	/** A part row's options button: opens the part's options (nothing in a list without a page). */
	operator fun invoke(item: CarProductPartItem) {
		fragment?.let { PartsResultListener3(it).invoke(item) }
	}

	override fun invoke(facelet: MyProductFacelet?) {
		val fragment = fragment ?: return
		val query = facelet?.id
		// An empty value or "0" means no filter
		val normalized = query?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
		// Choosing the filter that is already in effect does nothing and keeps the loaded list.
		if (fragment.getSearchQuery() == normalized) {
			return
		}
		// Filters are kept per status, so each status list keeps its own filter.
		if (normalized == null) {
			fragment.queryByStatus.remove(fragment.currentStatus)
		} else {
			fragment.queryByStatus[fragment.currentStatus] = normalized
		}
		fragment.updateFilterHeader()
		// Drop this status's cached state, loaded rows and selection, and restart paging at offset
		// 0 before loading the filtered list.
		fragment.savedStates.remove(fragment.currentStatus)
		fragment.products.clear()
		fragment.adapter.submitList(emptyList())
		fragment.pageOffset = 0
		fragment.hasMore = true
		fragment.emptyStateShown = false
		fragment.selectedProduct = null
		fragment.loadProducts(reset = false)
	}
}

class PartsResultListener2(
	private val fragment: MyPartsFragment
) : (CarProductPartItem) -> Unit {
	override fun invoke(item: CarProductPartItem) {
		fragment.startActivity(
			MyPartProductDetailIntents.newIntent(
				fragment.requireContext(),
				item.id
			)
		)
	}
}

class PartsResultListener3(
	private val fragment: MyPartsFragment
) : (CarProductPartItem) -> Unit {
	override fun invoke(item: CarProductPartItem) {
		// Parts without options open no sheet.
		if (item.options.isEmpty()) return
		PartOptionsDialogFragment().apply {
			arguments = Bundle().apply {
				putString("product_id", item.id)
				putString("product_title", item.title)
				putBoolean("is_vip", item.isVip)
				// The options are copied into an ArrayList because the bundle needs one.
				putParcelableArrayList("options", ArrayList(item.options))
				putParcelable("source_item", item)
			}
		}.show(fragment.parentFragmentManager, "my_part_product_options")
	}
}
