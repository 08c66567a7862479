package com.tm.rentedex.businessAccount;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemMediaBinding;

public final class FrameContentViewHolder extends RecyclerView.ViewHolder {

    public final MediaThumbnailAdapter adapter;
    public final ItemMediaBinding binding;

    public FrameContentViewHolder(MediaThumbnailAdapter mediaThumbnailAdapter, ItemMediaBinding itemMediaBinding) {
        // The binding root must be a FrameLayout or the cast throws.
        super((FrameLayout) itemMediaBinding.root);
        this.adapter = mediaThumbnailAdapter;
        this.binding = itemMediaBinding;
    }
}
