/*
 * Fills one photo row of FormItemAdapter from an ExtraPhotoItem. It loads the image with Glide
 * only when asked, shows the uploading or failed overlay, hides the drag handle and action button
 * while the item is busy, writes the progress text and wires the click and drag listeners.
 */
package com.tm.rentedex.myProducts.common.form

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.tm.rentedex.databinding.ItemFormPhotoBinding
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.TouchDispatchListener

class PhotoViewHolder(
    val adapter: FormItemAdapter,
    val binding: ItemFormPhotoBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ExtraPhotoItem, loadImage: Boolean) {
        val uiState = binding
        uiState.photoFrame.clipToOutline = true

        if (loadImage) {
            val photo = uiState.photo
            Glide.with(photo).load(item.source).centerCrop().into(photo)
        }

        uiState.uploadingOverlay.isVisible = item.uploading
        // Uploading takes priority: an item flagged both uploading and failed shows only the
        // uploading overlay.
        uiState.failedOverlay.isVisible = item.failed && !item.uploading

        // Dragging is offered only when the item is neither uploading nor failed, but the action
        // button stays visible for failed items.
        val idle = !item.uploading && !item.failed
        uiState.dragHandle.isVisible = idle
        uiState.actionButton.isVisible = !item.uploading

        val res = uiState.root.resources
        val progressStr = item.progress
        uiState.progressText.text = res.getString(R.string.extra_photo_progress, progressStr)

        // Listeners are rebuilt on every bind because a reused holder must act on the item it now
        // shows.
        uiState.actionButton.setOnClickListener(ItemClickListener(adapter, item, 0))
        uiState.secondaryButton.setOnClickListener(ItemClickListener(adapter, item, 1))
        uiState.clickFrame.setOnClickListener(ItemClickListener(adapter, item, 2))

        val itemViewHolder = TouchDispatchListener(adapter, 2, this)
        uiState.dragHandle.setOnTouchListener(itemViewHolder)
    }
}
