package com.tm.rentedex.businessAccount;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.K0_2;

import com.tm.rentedex.databinding.ItemMediaThumbnailBinding;

public final class FrameContentViewHolder extends K0_2 {

    public final MediaThumbnailAdapter adapter;
    public final ItemMediaThumbnailBinding binding;

    public FrameContentViewHolder(MediaThumbnailAdapter mediaThumbnailAdapter, ItemMediaThumbnailBinding itemMediaBinding) {
        // The binding root must be a FrameLayout or the cast throws.
        super(itemMediaBinding.getRoot());
        this.adapter = mediaThumbnailAdapter;
        this.binding = itemMediaBinding;
    }
}
