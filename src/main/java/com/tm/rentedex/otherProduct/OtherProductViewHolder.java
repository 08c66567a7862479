/*
 * Row holder on a CarProductLinearBinding root that keeps its OtherProductAdapter and clips the
 * inner container to its outline once, at creation.
 */
package com.tm.rentedex.otherProduct;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.CarProductLinearBinding;

public final class OtherProductViewHolder extends RecyclerView.ViewHolder {
    public final OtherProductAdapter adapter;
    public final CarProductLinearBinding binding;

    public OtherProductViewHolder(OtherProductAdapter adapter, CarProductLinearBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        LinearLayout withRoundedCorner = binding.container;
        // Done in the constructor, so recycled rows keep the clipping without re-applying it on
        // each bind.
        withRoundedCorner.setClipToOutline(true);
    }
}
