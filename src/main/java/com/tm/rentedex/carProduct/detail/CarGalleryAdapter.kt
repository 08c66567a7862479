/*
 * Keeps the image URLs in items, which setImages replaces as a whole, and builds each page in code
 * as a full-size, center-cropped ImageView. Binding loads the URL with Glide and shows the
 * no-photo drawable while loading and when loading fails.
 */
package com.tm.rentedex.carProduct.detail

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.R

/**
 * The photo pager of the car detail screen: one page per image URL; a tap opens the full-screen
 * viewer at that page.
 */
class CarGalleryAdapter(private val onImageClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()

    fun setImages(urls: List<String>) {
        items.clear()
        items.addAll(urls)
        // Refreshes every page; the fragment calls this only when the URL list differs from items.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = parent.context.getString(R.string.car_detail_photo)
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        Glide.with(image).load(items[position])
            .placeholder(R.drawable.car_detail_no_photo)
            .error(R.drawable.car_detail_no_photo)
            .into(image)
        image.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so a page that has
            // moved since binding reports its current index, and a removed one reports nothing.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onImageClick(index)
        }
    }
}
