/*
 * Row holder used by MultiTypeAdapter. binding.rowLayout is passed to the RecyclerView.ViewHolder
 * constructor as the item view, and the binding and adapter stay reachable through final fields.
 */
package com.tm.rentedex.carProduct.brand;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.IconRowBinding;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

public final class BrandViewHolder extends RecyclerView.ViewHolder {

    public final IconRowBinding binding;

    public final MultiTypeAdapter adapter;

    public BrandViewHolder(MultiTypeAdapter adapter, IconRowBinding binding) {
    super(binding.rowLayout);
    this.adapter = adapter;
    this.binding = binding;
   }
}
