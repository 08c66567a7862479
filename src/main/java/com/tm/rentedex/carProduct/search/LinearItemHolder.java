package com.tm.rentedex.carProduct.search;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import layouts.AdBinding;

public final class LinearItemHolder extends RecyclerView.ViewHolder {
  public final SearchRowAdapter costPriceText;

  public final AdBinding binding;

  public LinearItemHolder(SearchRowAdapter adapter, AdBinding binding) {
    // The binding root must be a LinearLayout, or construction throws ClassCastException.
    super((LinearLayout) binding.rootView);
    this.costPriceText = adapter;
    this.binding = binding;
  }
}
