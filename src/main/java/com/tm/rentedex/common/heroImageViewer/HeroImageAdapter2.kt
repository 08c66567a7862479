/*
 * Binds a list of image URLs into pager cells, loading each non-blank one through the holder's
 * HeroImageLoader with Glide and showing a placeholder for blank ones. setImages replaces the
 * whole list and the hero flag, then redraws every item. The hero flag affects only position 0.
 * Every bind and every recycle first resets the holder's loader and clears its image, so a late
 * Glide result for an earlier URL does not land in a reused cell.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.R

class HeroImageAdapter2(
    private val showPlaceholders: Boolean,
    private val onImageClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item count and the bound URLs come straight from this list, so editing it without
     * notifying the adapter leaves the shown cells out of step.
     */
    val imageUrls = mutableListOf<String>()

    /**
     * Set only by setImages. When true, position 0 shows the placeholder view and stays clickable
     * even when its URL is blank.
     */
    private var hasHeroImage: Boolean = false

    override fun getItemCount(): Int = imageUrls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = HeroImageViewerItemBinding.inflate(inflater, parent, false)
        return HeroImageViewHolder2(binding, showPlaceholders, onImageClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns HeroImageViewHolder2.
        val viewHolder = holder as HeroImageViewHolder2
        val imageUrl = imageUrls[position]
        val isHeroImage = hasHeroImage && position == 0
        // Drops any load still pending from this holder's previous position before the views are
        // cleared below.
        viewHolder.imageLoader.reset()
        with(viewHolder.binding) {
            JsonAndGlideHelper.clearImage(heroImageViewerImage)
            heroImageViewerImage.apply {
                setImageDrawable(null)
                scaleType = ImageView.ScaleType.CENTER_CROP
                background = null
            }

            placeholder.isVisible = isHeroImage
            // For example, with hasHeroImage true and URL "", position 0 is clickable and position
            // 2 is not.
            root.isClickable = imageUrl.isNotBlank() || isHeroImage

            // Blank URLs never start a load: the spinner stays hidden, and non-hero cells get the
            // car icon only when placeholders are enabled.
            if (imageUrl.isBlank()) {
                heroImageViewerProgress.isVisible = false
                if (viewHolder.showPlaceholder && !isHeroImage) {
                    heroImageViewerImage.apply {
                        setBackgroundColor(
                            ContextCompat.getColor(context, R.color.feed_products_bg2)
                        )
                        scaleType = ImageView.ScaleType.CENTER
                        setImageResource(R.drawable.ic_feed_car2)
                    }
                }
                return
            }
            // The loader gets the URL, an always-true check, a callback that shows the spinner,
            // two HeroProgressHider callbacks that hide it, and a lambda that builds the Glide
            // request with the loader's listener attached.
            viewHolder.imageLoader.start(
                imageUrl,
                { true },
                { heroImageViewerProgress.isVisible = true },
                HeroProgressHider(viewHolder),
                HeroProgressHider(viewHolder),
                { listener ->
                    Glide.with(heroImageViewerImage).load(imageUrl).fitCenter().listener(listener)
                        .into(heroImageViewerImage)
                }
            )
        }
    }

    /**
     * Clearing on recycle stops an unfinished Glide request from writing into the view after it is
     * reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as HeroImageViewHolder2
        viewHolder.imageLoader.reset()
        with(viewHolder.binding) {
            JsonAndGlideHelper.clearImage(heroImageViewerImage)
        }
    }

    /**
     * Replaces the list and the flag, then redraws every item with notifyDataSetChanged.
     */
    fun setImages(images: List<String>, heroImage: Boolean) {
        imageUrls.clear()
        imageUrls.addAll(images)
        hasHeroImage = heroImage
        notifyDataSetChanged()
    }
}
