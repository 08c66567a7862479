package com.tm.rentedex.utils

import com.tm.rentedex.otherProduct.OtherProductCategoryUiState
import com.tm.rentedex.otherProduct.OtherProductFilterItem
import com.tm.rentedex.otherProduct.OtherProductFilterUiState
import com.tm.rentedex.otherProduct.OtherProductFragment2
import com.tm.rentedex.otherProduct.OtherProductListFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's state collectors of its screens' flows; [kind] picks the screen, [owner] is that
 * screen: 26 the other-product category list (its options state), 27 the other-product filter
 * list (its filter state).
 */
class ScreenStateCollector(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            26 -> {
                val adapter = (owner as OtherProductFragment2).adapter
                adapter.items.clear()
                adapter.items.addAll((value as OtherProductCategoryUiState).items)
                adapter.notifyDataSetChanged()
            }
            27 -> {
                val adapter = (owner as OtherProductListFragment).adapter
                adapter.items.clear()
                adapter.items.addAll((value as OtherProductFilterUiState).items.filterIsInstance<OtherProductFilterItem>())
                adapter.notifyDataSetChanged()
            }
            else -> throw IllegalArgumentException("No state collector of kind $kind")
        }
    }
}
