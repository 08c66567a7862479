package com.tm.rentedex.carProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualImageBinding;

/**
 * Row root is dualImageBinding.rowLayout. owner and binding are kept for later binding.
 */
public final class CarProductSecondViewHolder extends RecyclerView.ViewHolder {
    public final DualImageBinding binding;
    public final GroupedRowAdapter owner;

    public CarProductSecondViewHolder(GroupedRowAdapter groupedRowAdapter, DualImageBinding dualImageBinding) {
        super(dualImageBinding.rowLayout);
        this.owner = groupedRowAdapter;
        this.binding = dualImageBinding;
    }
}
