package com.tm.rentedex.carProduct.detail

import androidx.recyclerview.widget.DiffUtil
import com.tm.rentedex.carProduct.CarProductItem

/**
 * Used by [CarProductAdapter] to compute which rows changed between list updates, so only those
 * rows are rebound.
 */
internal object CarProductDiffCallback : DiffUtil.ItemCallback<CarProductItem>() {

    override fun areItemsTheSame(
        oldItem: CarProductItem,
        newItem: CarProductItem
    ): Boolean {
        // Two CarProductItem instances are the "same" item when their ids match.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CarProductItem,
        newItem: CarProductItem
    ): Boolean {
        // The row needs no re-bind when both models are equal.
        return oldItem == newItem
    }
}
