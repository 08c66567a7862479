/*
 * Lets a RecyclerView diff match product items by id and, using == equality, decide whether a
 * matched item's content changed.
 */
package com.tm.rentedex.myProducts.other

import androidx.recyclerview.widget.DiffUtil
import com.tm.rentedex.otherProduct.OtherProductItem2

object ProductDiffCallback : DiffUtil.ItemCallback<OtherProductItem2>() {
    override fun areItemsTheSame(oldItem: OtherProductItem2, newItem: OtherProductItem2): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: OtherProductItem2, newItem: OtherProductItem2): Boolean {
        return oldItem == newItem
    }
}
