package com.tm.rentedex.carProduct.search;

import android.widget.LinearLayout;

import androidx.appcompat.widget.z_2;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.color.ProductColorOwner;

public final class ColorRowHolder extends RecyclerView.ViewHolder {
  public final ProductColorOwner adapter;

  public final z_2 binding;

  public ColorRowHolder(ProductColorOwner adapter, z_2 binding) {
    // binding.c is cast to LinearLayout for the item view; any other view type throws
    // ClassCastException.
    super((LinearLayout) binding.c);
    this.adapter = adapter;
    this.binding = binding;
  }
}
