/*
 * Row holder for CarProductPartsAdapter whose item view is the binding's cardView; it keeps the
 * adapter and the binding.
 */
package com.tm.rentedex.carProductPart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCardBinding;

public final class CarProductPartItemViewHolder extends RecyclerView.ViewHolder {

    public final CarProductPartsAdapter owner;
    public final ItemCardBinding binding;

    public CarProductPartItemViewHolder(CarProductPartsAdapter owner, ItemCardBinding itemCardBinding) {
        super(itemCardBinding.cardView);

        this.owner = owner;
        this.binding = itemCardBinding;
    }
}
