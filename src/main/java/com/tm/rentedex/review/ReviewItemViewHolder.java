/*
 * RecyclerView holder for a two-line row. It keeps the row binding, whose root becomes the item
 * view, and the owning MultiTypeAdapter for use when the row is bound.
 */
package com.tm.rentedex.review;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TwoLineRowBinding;

import com.tm.rentedex.common.bankCard.MultiTypeAdapter;

public final class ReviewItemViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeAdapter adapter;

    public final TwoLineRowBinding binding;

    public ReviewItemViewHolder(MultiTypeAdapter multiTypeAdapter, TwoLineRowBinding twoLineRowBinding) {
        super(twoLineRowBinding.getRoot());
        adapter = multiTypeAdapter;
        binding = twoLineRowBinding;
    }
}
