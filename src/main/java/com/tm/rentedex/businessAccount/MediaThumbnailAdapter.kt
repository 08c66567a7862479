/*
 * Binds gallery items into thumbnail rows for a RecyclerView. submit replaces the list and the
 * framed position together and then redraws every row. Each row's click is routed through a
 * ClickDispatcher built from the holder and this adapter.
 */
package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ItemMediaThumbnailBinding

/**
 * Thumbnail strip over the business-profile gallery items. The thumb URL
 * falls back from thumbnail to small to original. The selected item gets a
 * frame border; video items show a badge.
 */
class MediaThumbnailAdapter(val onThumbnailClick: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class FrameContentViewHolder(val binding: ItemMediaThumbnailBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaced only as a whole by submit; changing it directly would need a matching notify call.
     */
    val items     = ArrayList<BusinessProfileGalleryItem>()
    /** Shows [list] with the thumbnail at [selected] framed. */
    fun submit(list: List<BusinessProfileGalleryItem>, selected: Int) {
        items.clear()
        items.addAll(list)
        /**
         * An index outside the list, such as -1, frames no row.
         */
        selectedPosition = selected
        notifyDataSetChanged()
    }

    /**
     * Stays -1 until the first submit, so no thumbnail is framed.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FrameContentViewHolder(ItemMediaThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FrameContentViewHolder
        val model      = items[position]
        val isSelected = position == selectedPosition

        // Resource 0 clears any frame left on a recycled row.
        holder.binding.frame.setBackgroundResource(
            if (isSelected) R.drawable.frame_border else 0
        )

        // The type check ignores case, so "VIDEO" also shows the badge.
        holder.binding.videoBadgeContainer.visibility =
            if (model.type.equals("video", ignoreCase = true)) View.VISIBLE else View.GONE

        // A blank thumbnail with small "s.jpg" loads "s.jpg"; when both are blank, original is
        // loaded even if it is blank too.
        Glide.with(holder.binding.thumbnail).load(
            model.thumbnail.run { if (isBlank()) model.small else this }
                .run { if (isBlank()) model.original else this }
        ).centerCrop().into(holder.binding.thumbnail)

        holder.binding.clickArea.setOnClickListener(
            ClickDispatcher(holder, 6, this))
    }

    override fun getItemCount() = items.size
}
