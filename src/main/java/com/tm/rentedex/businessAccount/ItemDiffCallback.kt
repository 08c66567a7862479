/*
 * Tells list diffing whether two rows are the same entry and whether their contents changed, using
 * the mode fixed by viewType: mode 0 casts both items to BusinessAccountType and matches on id,
 * while any other mode casts them to BusinessAccountItem and needs both id and pId equal. The
 * companion holds one shared instance for each of modes 0, 1 and 2, and mode 2 falls through the
 * else branches, so it acts exactly like mode 1.
 */
package com.tm.rentedex.businessAccount

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    val viewType: Int
) : DiffUtil.ItemCallback<Any>() {

    companion object {
        @JvmField
        val groupCallback = ItemDiffCallback(0)

        @JvmField
        val rowCallback = ItemDiffCallback(1)

        @JvmField
        val detailCallback = ItemDiffCallback(2)
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Contents compare with equals; an item of the wrong class for the mode makes the cast
        // throw ClassCastException.
        when (viewType) {
            0 -> {
                oldItem as BusinessAccountType
                newItem as BusinessAccountType
                return oldItem == newItem
            }

            1 -> {
                oldItem as BusinessAccountItem
                newItem as BusinessAccountItem
                return oldItem == newItem
            }

            else -> {
                oldItem as BusinessAccountItem
                newItem as BusinessAccountItem
                return oldItem == newItem
            }
        }
    }


    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        when (viewType) {
            0 -> {
                oldItem as BusinessAccountType
                newItem as BusinessAccountType
                return oldItem.id == newItem.id
            }

            1 -> {
                oldItem as BusinessAccountItem
                newItem as BusinessAccountItem
                return oldItem.id == newItem.id &&
                        oldItem.pId == newItem.pId

            }

            else -> {
                oldItem as BusinessAccountItem
                newItem as BusinessAccountItem
                return oldItem.id == newItem.id &&
                        oldItem.pId == newItem.pId

            }
        }
    }
}
