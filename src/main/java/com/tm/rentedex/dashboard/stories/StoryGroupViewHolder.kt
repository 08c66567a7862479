/*
 * Holds the inflated story ring layout and the dashboard click handler for one story group row in
 * a RecyclerView list.
 */
package com.tm.rentedex.dashboard.stories

import androidx.recyclerview.widget.RecyclerView

import com.tm.rentedex.databinding.ItemStoryGroupRingBinding

import com.tm.rentedex.dashboard.DashboardItemClickHandler

class StoryGroupViewHolder(
    val binding: ItemStoryGroupRingBinding,
    val onClick: DashboardItemClickHandler
) : RecyclerView.ViewHolder(binding.root)
