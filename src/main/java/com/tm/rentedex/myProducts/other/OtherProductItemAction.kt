/*
 * Acts as a one-argument function for OtherProductsFragment, and mode decides what it does with
 * the argument. Mode 0 applies a filter choice to the current tab and restarts paging from the
 * first page. Mode 1 opens the product's detail screen, and any other mode shows the options
 * dialog for the product. Every mode returns Unit.
 */
package com.tm.rentedex.myProducts.other

import android.os.Bundle
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailIntents
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.otherProduct.OtherProductItem2
import java.util.ArrayList
import kotlin.jvm.functions.Function1

/**
 * Handles filter changes (mode 0), product opening (mode 1) and the options dialog (other modes).
 */
class OtherProductItemAction(
    val owner: OtherProductsFragment,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val fragment = owner
        when (mode) {
            0 -> {
                // A null facelet or id becomes "", and a non-null id is trimmed; for example " 12
                // " becomes "12".
                val productFacelet = arg as MyProductFacelet?
                var str: String? = productFacelet?.id
                if (str != null) {
                    str = str.trim()
                }
                if (str == null) {
                    str = ""
                }
                // "" and "0" both mean no filter and map to null, so "0" clears the filter.
                val currentSelected = str.takeIf { it.isNotEmpty() && it != "0" }
                // Choosing the filter already in effect does nothing and does not reload.
                if (fragment.query != currentSelected) {
                    val map = fragment.queries
                    // Filters are kept per tab: null removes the tab's entry, and any other value
                    // stores it under the tab.
                    if (currentSelected == null) {
                        map.remove(fragment.currentTab)
                    } else {
                        map[fragment.currentTab] = currentSelected
                    }
                    fragment.refreshArchiveSectionView()
                    // The tab's saved state, items, adapter list, page, hasMore, error flag and
                    // header are all reset before loadProducts(false), so loading starts from page
                    // 0 into an empty list.
                    fragment.states.remove(fragment.currentTab)
                    fragment.items.clear()
                    fragment.adapter.submitList(emptyList())
                    fragment.currentPage = 0
                    fragment.hasMore = true
                    fragment.showingError = false
                    fragment.header = null
                    fragment.loadProducts(false)
                }
                return Unit
            }
            1 -> {
                val item = arg as OtherProductItem2
                val productId = item.id
                fragment.startActivity(MyOtherProductDetailIntents.newIntent(fragment.requireContext(), productId))
                return Unit
            }
            else -> {
                val item = arg as OtherProductItem2
                // A product with no options opens nothing.
                if (item.options.isEmpty()) return Unit

                val productId = item.id
                val title = item.title
                val isVip = item.isVip
                val options = item.options
                val optsDialog = ProductOptionsDialogFragment()
                // The dialog receives the id, title, VIP flag, options and the whole item; the
                // options are copied into an ArrayList because putParcelableArrayList takes one.
                val bundle = Bundle().apply {
                    putString("product_id", productId)
                    putString("product_title", title)
                    putBoolean("is_vip", isVip)
                    putParcelableArrayList("options", ArrayList(options))
                    putParcelable("source_item", item)
                }
                optsDialog.arguments = bundle
                // The child fragment manager attaches the dialog to this fragment.
                val fragmentManager = fragment.childFragmentManager
                optsDialog.show(fragmentManager, "my_other_product_options")
                return Unit
            }
        }
    }
}
