/*
 * Holds a category row's AdBinding and the click callback so the adapter can bind views and
 * forward taps.
 */
package com.tm.rentedex.businessAccount

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.AdBinding

class CategoryViewHolder(
    val binding: AdBinding,
    val onTypeClick: (BusinessAccountType) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
