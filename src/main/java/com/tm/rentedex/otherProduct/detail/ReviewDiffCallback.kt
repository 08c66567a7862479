/*
 * Tells DiffUtil how review items changed: items are matched by id, and a matched item counts as
 * changed only when equals reports a difference.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.recyclerview.widget.DiffUtil
import com.tm.rentedex.otherProduct.OtherProductItem2

class ReviewDiffCallback : DiffUtil.ItemCallback<OtherProductItem2>() {
    override fun areContentsTheSame(oldItem: OtherProductItem2, newItem: OtherProductItem2): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: OtherProductItem2, newItem: OtherProductItem2): Boolean =
        oldItem.id == newItem.id

    companion object {
        /**
         * One shared instance is enough because the callback holds no state.
         */
        val DIFF_CALLBACK = ReviewDiffCallback()
    }
}
