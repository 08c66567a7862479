/*
 * RecyclerView holder for MultiTypeAdapter rows backed by ItemGalleryPhotoBinding. Its item view
 * is the binding root, and it stores the adapter with the binding.
 */
package com.tm.rentedex.businessAccount;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemGalleryPhotoBinding;

public final class FrameItemViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeAdapter adapter;
    public final ItemGalleryPhotoBinding binding;

    public FrameItemViewHolder(MultiTypeAdapter multiTypeAdapter, ItemGalleryPhotoBinding adBinding) {
        super(adBinding.getRoot());
        this.adapter = multiTypeAdapter;
        this.binding = adBinding;
    }
}
