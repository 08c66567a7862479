/*
 * Tells DiffUtil that two car items are the same row when their ids match, and that the row is
 * unchanged only when the items are equal as a whole.
 */
package com.tm.rentedex.myProducts.cars

import androidx.recyclerview.widget.DiffUtil
import com.tm.rentedex.carProduct.CarProductItem

internal object CarProductDiffCallback : DiffUtil.ItemCallback<CarProductItem>() {
    override fun areItemsTheSame(
        oldItem: CarProductItem,
        newItem: CarProductItem
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CarProductItem,
        newItem: CarProductItem
    ): Boolean {
        return oldItem == newItem
    }
}
