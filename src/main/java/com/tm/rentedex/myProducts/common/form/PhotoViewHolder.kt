package com.tm.rentedex.myProducts.common.form

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.effect.n0_2
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestBuilder
import com.google.android.gms.internal.mlkit_code_scanner.S_2
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.TouchDispatchListener

class PhotoViewHolder(
    val adapter: FormItemAdapter,
    val binding: n0_2
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout) {

    fun bind(item: ExtraPhotoItem, loadImage: Boolean) {
        val uiState = binding
        (uiState.M as FrameLayout).clipToOutline = true

        // With loadImage false (the "state" payload rebind) no image request runs, so upload-state
        // updates keep the current photo.
        if (loadImage) {
            val photo = uiState.x as ImageView
            (S_2.g(photo, photo).p(item.source).c() as RequestBuilder<*>).into(photo)
        }

        (uiState.N as FrameLayout).isVisible = item.uploading
        (uiState.w as FrameLayout).isVisible = item.failed && !item.uploading

        // Exactly one of the uploading overlay, failed overlay and idle handle is visible;
        // uploading outranks failed.
        val idle = !item.uploading && !item.failed
        (uiState.v as ImageView).isVisible = idle
        (uiState.e as ImageView).isVisible = !item.uploading

        val res = (uiState.c as ConstraintLayout).resources
        val progressStr = item.progress
        (uiState.y as TextView).text = res.getString(R.string.extra_photo_progress, progressStr)

        (uiState.e as ImageView).setOnClickListener(ItemClickListener(adapter, item, 0))
        (uiState.z as ImageView).setOnClickListener(ItemClickListener(adapter, item, 1))
        (uiState.L as FrameLayout).setOnClickListener(ItemClickListener(adapter, item, 2))

        // Only idle rows get a visible handle, so touches reach this listener only when not
        // uploading or failed.
        val itemViewHolder = TouchDispatchListener(adapter, 2, this)
        (uiState.v as ImageView).setOnTouchListener(itemViewHolder)
    }
}
