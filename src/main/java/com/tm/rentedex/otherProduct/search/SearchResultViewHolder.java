/*
 * Holds one search result row for a RecyclerView. The root of a two-line row binding becomes the
 * item view, and the owning MultiTypeAdapter is kept alongside the binding.
 */
package com.tm.rentedex.otherProduct.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

import app.ui.binding.TwoLineRowBinding;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final TwoLineRowBinding binding;

    public SearchResultViewHolder(MultiTypeAdapter adapter, TwoLineRowBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
