package com.tm.rentedex.story.edit

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.databinding.ItemStoryTrackBinding

/** One song row of the song picker. */
class StoryTrackViewHolder(
    val adapter: MultiTypeAdapter,
    val binding: ItemStoryTrackBinding,
) : RecyclerView.ViewHolder(binding.root)
