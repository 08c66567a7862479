/*
 * ViewHolder for a color picker item. It holds the ProductColorOwner and the DualImageBinding, and
 * the binding's rowLayout serves as the item's root view.
 */
package com.tm.rentedex.carProduct.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.color.ProductColorOwner;

import app.ui.binding.DualImageBinding;

public final class ColorPickerHolder extends RecyclerView.ViewHolder {
  public final ProductColorOwner adapter;

  public final DualImageBinding binding;

  public ColorPickerHolder(ProductColorOwner adapter, DualImageBinding binding) {
    super(binding.rowLayout);
    this.adapter = adapter;
    this.binding = binding;
  }
}
