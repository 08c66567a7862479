package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.ItemClickListener
import com.google.android.gms.internal.mlkit_code_scanner.S_2
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ItemMediaThumbnailBinding

/**
 * Thumbnail strip over the business-profile gallery items. The thumb URL
 * falls back from thumbnail to small to original. The selected item gets a
 * frame border; video items show a badge.
 */
class MediaThumbnailAdapter(val clickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class FrameContentViewHolder(val binding: ItemMediaThumbnailBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Callers fill this list directly, and the adapter sends no change notices itself.
     */
    val items     = ArrayList<BusinessProfileGalleryItem>()
    /**
     * -1 means no item is selected, so no frame border is drawn.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FrameContentViewHolder(ItemMediaThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FrameContentViewHolder
        val model      = items[position]
        val isSelected = position == selectedPosition

        // Resource 0 clears the background, so a recycled holder never keeps a stale frame.
        holder.binding.frame.setBackgroundResource(
            if (isSelected) R.drawable.frame_border else 0
        )

        holder.binding.videoBadgeContainer.visibility =
            if (kotlin.text.x_2.j(model.type, "video")) View.VISIBLE else View.GONE

        S_2.g(holder.binding.thumbnail, holder.binding.thumbnail).q(
            model.thumbnail.run { if (kotlin.text.p_2.C(this)) model.small else this }
                .run { if (kotlin.text.p_2.C(this)) model.original else this }
        ).c().J(holder.binding.thumbnail)

        // The listener gets this holder, so the click can be matched to its current position.
        holder.binding.clickArea.setOnClickListener(
            ClickDispatcher(holder, 6, this))
    }

    override fun getItemCount() = items.size
}
