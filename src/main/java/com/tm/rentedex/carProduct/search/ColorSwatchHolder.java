/*
 * ViewHolder for a color swatch item. It stores the ProductColorOwner and the DualImageBinding,
 * using the binding's rowLayout as the view RecyclerView recycles.
 */
package com.tm.rentedex.carProduct.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.color.ProductColorOwner;

import app.ui.binding.DualImageBinding;

public final class ColorSwatchHolder extends RecyclerView.ViewHolder {
  public final ProductColorOwner adapter;

  public final DualImageBinding binding;

  public ColorSwatchHolder(ProductColorOwner adapter, DualImageBinding binding) {
    super(binding.rowLayout);
    this.adapter = adapter;
    this.binding = binding;
  }
}
