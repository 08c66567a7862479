/*
 * RecyclerView holder for MediaThumbnailAdapter rows backed by ItemMediaThumbnailBinding. Its item
 * view is the binding root, and it keeps the owning adapter with the binding.
 */
package com.tm.rentedex.businessAccount;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemMediaThumbnailBinding;

public final class FrameContentViewHolder extends RecyclerView.ViewHolder {

    public final MediaThumbnailAdapter adapter;
    public final ItemMediaThumbnailBinding binding;

    public FrameContentViewHolder(MediaThumbnailAdapter mediaThumbnailAdapter, ItemMediaThumbnailBinding itemMediaBinding) {
        super(itemMediaBinding.getRoot());
        this.adapter = mediaThumbnailAdapter;
        this.binding = itemMediaBinding;
    }
}
