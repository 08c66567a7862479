/*
 * Row holder on ImageTextBinding.rowLayout, keeping its OtherProductAdapter2 and a mutable slot
 * for a coroutine Job tied to this row.
 */
package com.tm.rentedex.otherProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

public final class OtherProductViewHolder22 extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;
    public final OtherProductAdapter2 owner;
    public kotlinx.coroutines.Job job;

    public OtherProductViewHolder22(OtherProductAdapter2 adapter, ImageTextBinding binding) {
        super(binding.rowLayout);
        this.owner = adapter;
        this.binding = binding;
    }
}
