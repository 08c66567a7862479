package com.tm.rentedex.dashboard.stories

import androidx.recyclerview.widget.RecyclerView

import binding.AdBinding

import com.tm.rentedex.dashboard.DashboardItemClickHandler

/**
 * Holds one story group row's binding together with its click handler.
 */
class StoryGroupViewHolder(
    val binding: AdBinding,
    val onClick: DashboardItemClickHandler
) : RecyclerView.ViewHolder(binding.root)
