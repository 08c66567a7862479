/*
 * Keeps the ItemFeaturedProduct2Binding of one RecyclerView row so the adapter can reach its
 * views.
 */
package com.tm.rentedex.dashboard.featuredProduct;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemFeaturedProduct2Binding;

public final class FeaturedProductViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemFeaturedProduct2Binding binding;

    public FeaturedProductViewHolder2(ItemFeaturedProduct2Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Clipping to the outline keeps the container's children inside the outline its background
        // draws, such as rounded corners.
        binding.container.setClipToOutline(true);
    }
}
