/*
 * ViewHolder for a color row built from ItemColorRowBinding. The binding's root view is the item
 * view, and the owning ProductColorOwner is kept beside the binding.
 */
package com.tm.rentedex.carProduct.search;

import android.widget.LinearLayout;

import com.tm.rentedex.databinding.ItemColorRowBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.color.ProductColorOwner;

public final class ColorRowHolder extends RecyclerView.ViewHolder {
  public final ProductColorOwner adapter;

  public final ItemColorRowBinding binding;

  public ColorRowHolder(ProductColorOwner adapter, ItemColorRowBinding binding) {
    super(binding.getRoot());
    this.adapter = adapter;
    this.binding = binding;
  }
}
