/*
 * Row holder whose itemView is the ItemCardBinding cardView, keeping the binding and its
 * OtherProductAdapter.
 */
package com.tm.rentedex.otherProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCardBinding;

public final class ProductViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemCardBinding binding;
    public final OtherProductAdapter adapter;

    public ProductViewHolder2(OtherProductAdapter adapter, ItemCardBinding binding) {
        super(binding.cardView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
