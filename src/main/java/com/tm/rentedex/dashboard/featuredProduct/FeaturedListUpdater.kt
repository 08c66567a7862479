/*
 * Pushes a batch of featured items into FeaturedProductDialogFragment; kind 0 replaces the whole
 * list and any other kind appends to it. Both paths stop quietly once the fragment's view binding
 * is gone.
 */
package com.tm.rentedex.dashboard.featuredProduct

import androidx.recyclerview.widget.ConcatAdapter

class FeaturedListUpdater(
    val fragment: FeaturedProductDialogFragment,
    val items: ArrayList<FeaturedProductItem>,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {

        when (kind) {

            0 -> {
                val b0 = fragment.binding ?: return

                fragment.showItems(items)

                val paginator = fragment.paginator

                if (fragment.listener != null && paginator != null) {

                    // showItems installs the bare adapter, so the paging footer has to be wrapped
                    // back in after it, or it disappears.
                    b0.recyclerView.adapter = ConcatAdapter(fragment.adapter!!, paginator)
                }
            }

            else -> {
                if (fragment.binding == null) return

                val a = fragment.adapter ?: return

                if (items.isEmpty()) return

                val list = a.items

                val start = list.size

                list.addAll(items)

                // Only the appended range is reported; with 10 rows shown and 5 new ones,
                // positions 10 to 14 are inserted.
                a.notifyItemRangeInserted(start, items.size)
            }
        }
    }
}
