/*
 * ViewHolder for a color chip item. It keeps its ProductColorOwner and the DualImageBinding, whose
 * rowLayout is handed to RecyclerView as the item view.
 */
package com.tm.rentedex.carProduct.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.color.ProductColorOwner;

import app.ui.binding.DualImageBinding;

public final class ColorChipHolder extends RecyclerView.ViewHolder {
  public final ProductColorOwner adapter;

  public final DualImageBinding binding;

  public ColorChipHolder(ProductColorOwner adapter, DualImageBinding binding) {
    super(binding.rowLayout);
    this.adapter = adapter;
    this.binding = binding;
  }
}
