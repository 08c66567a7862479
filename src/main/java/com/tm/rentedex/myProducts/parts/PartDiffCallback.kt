/*
 * Tells a list adapter how to diff part rows: rows match by id, and a matched row is redrawn only
 * when the two items are unequal.
 */
package com.tm.rentedex.myProducts.parts

import androidx.recyclerview.widget.DiffUtil
import com.tm.rentedex.carProductPart.CarProductPartItem

object PartDiffCallback : DiffUtil.ItemCallback<CarProductPartItem>() {
    override fun areItemsTheSame(
        oldItem: CarProductPartItem,
        newItem: CarProductPartItem
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: CarProductPartItem,
        newItem: CarProductPartItem
    ): Boolean = oldItem == newItem
}
