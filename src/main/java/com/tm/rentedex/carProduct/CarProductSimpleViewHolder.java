/*
 * Holds one ItemCardBinding row of a CarProductAdapter, with the binding's cardView as the item
 * view, and keeps both the adapter and the binding for callers.
 */
package com.tm.rentedex.carProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCardBinding;

public final class CarProductSimpleViewHolder extends RecyclerView.ViewHolder {
    public final CarProductAdapter adapter;
    public final ItemCardBinding binding;

    public CarProductSimpleViewHolder(CarProductAdapter carProductAdapter, ItemCardBinding itemCardBinding) {
        super(itemCardBinding.cardView);
        this.adapter = carProductAdapter;
        this.binding = itemCardBinding;
    }
}
