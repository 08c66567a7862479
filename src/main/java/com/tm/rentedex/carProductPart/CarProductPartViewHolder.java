/*
 * Row holder for a part category that clips the whole row to its outline. It sends clicks on
 * actionText to a PartClickListener built with this holder, kind 0 and the adapter.
 */
package com.tm.rentedex.carProductPart;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemCarProductPartCategoryBinding;

public final class CarProductPartViewHolder extends RecyclerView.ViewHolder {

    public final ItemCarProductPartCategoryBinding binding;

    public CarProductPartViewHolder(CarProductPartAdapter adapter, ItemCarProductPartCategoryBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
        this.itemView.setClipToOutline(true);
        PartClickListener listener2 = new PartClickListener(this, 0, adapter);
        binding.actionText.setOnClickListener(listener2);
    }
}
