/*
 * Compares category tabs for ListAdapter: two items match only when every field, including label
 * and selected, is equal, while contents match on the category id and code.
 */
package com.tm.rentedex.news

import androidx.recyclerview.widget.DiffUtil

object NewsCategoryDiffCallback : DiffUtil.ItemCallback<NewsCategoryTab>() {
    override fun areItemsTheSame(oldItem: NewsCategoryTab, newItem: NewsCategoryTab): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: NewsCategoryTab, newItem: NewsCategoryTab): Boolean {
        return oldItem.category.id == newItem.category.id &&
            oldItem.category.code == newItem.category.code
    }
}
