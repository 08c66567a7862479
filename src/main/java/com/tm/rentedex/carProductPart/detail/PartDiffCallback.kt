/*
 * Lets DiffUtil treat rows with equal ids as the same part and skip rebinding when the old and new
 * items are equal.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.recyclerview.widget.DiffUtil
import com.tm.rentedex.carProductPart.CarProductPartItem

object PartDiffCallback : DiffUtil.ItemCallback<CarProductPartItem>() {
    override fun areItemsTheSame(oldItem: CarProductPartItem, newItem: CarProductPartItem): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: CarProductPartItem, newItem: CarProductPartItem): Boolean = oldItem == newItem
}
