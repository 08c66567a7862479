/*
 * Row holder for a category card that clips its frame to the outline and wires the action text to
 * an OtherProductClickListener2 built from this holder and the adapter.
 */
package com.tm.rentedex.otherProduct;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemOtherProductCategoryBinding;
import com.tm.rentedex.myProducts.other.OtherProductClickListener2;

public final class OtherProductItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemOtherProductCategoryBinding binding;

    public OtherProductItemViewHolder(OtherProductAdapter2 adapter, ItemOtherProductCategoryBinding binding) {
        super(binding.frame);
        this.binding = binding;
        FrameLayout withRoundedCorner = binding.frame;
        // Clipping to the outline makes children follow the frame background's shape, such as
        // rounded corners.
        withRoundedCorner.setClipToOutline(true);
        TextView editButton = binding.actionText;
        // The listener is attached once here, so recycled rows keep it without rebinding.
        editButton.setOnClickListener(new OtherProductClickListener2(this, 17, adapter));
    }
}
