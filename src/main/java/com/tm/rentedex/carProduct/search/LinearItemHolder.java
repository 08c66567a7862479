/*
 * ViewHolder for a filter chip item, built on the binding's root cast to LinearLayout. The owning
 * adapter is kept in the field named costPriceText.
 */
package com.tm.rentedex.carProduct.search;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemFilterChipBinding;

public final class LinearItemHolder extends RecyclerView.ViewHolder {
  public final SearchRowAdapter costPriceText;

  public final ItemFilterChipBinding binding;

  public LinearItemHolder(SearchRowAdapter adapter, ItemFilterChipBinding binding) {
    super((LinearLayout) binding.getRoot());
    this.costPriceText = adapter;
    this.binding = binding;
  }
}
