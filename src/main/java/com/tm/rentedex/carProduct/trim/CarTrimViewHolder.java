package com.tm.rentedex.carProduct.trim;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

import app.ui.binding.ImageTextBinding;

/**
 * Holds one row. The item view is the binding's rowLayout, and adapter keeps the owning adapter
 * reachable from the row.
 */
public final class CarTrimViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeAdapter adapter;

    public final ImageTextBinding binding;

    public CarTrimViewHolder(MultiTypeAdapter parent, ImageTextBinding binding) {
        super(binding.rowLayout);

        this.adapter = parent;
        this.binding = binding;
    }
}
