/*
 * Row holder built on ImageTextBinding.rowLayout, keeping the binding and its
 * OtherProductRowAdapter for bind-time access.
 */
package com.tm.rentedex.otherProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final OtherProductRowAdapter adapter;
    public final ImageTextBinding binding;

    public CategoryViewHolder(OtherProductRowAdapter adapter, ImageTextBinding binding) {
        super(binding.rowLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
