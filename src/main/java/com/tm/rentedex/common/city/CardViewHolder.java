/*
 * RecyclerView holder that keeps a DualImageBinding and uses its root as the item view. The
 * adapter can then reach the child views through the binding, and the MultiTypeAdapter reference
 * stays at hand.
 */
package com.tm.rentedex.common.city;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

import app.ui.binding.DualImageBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter card;
    public final DualImageBinding item;

    public CardViewHolder(MultiTypeAdapter multiTypeAdapter, DualImageBinding binding) {
        super(binding.getRoot());
        this.card = multiTypeAdapter;
        this.item = binding;
    }
}
