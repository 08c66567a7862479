/*
 * ViewHolder for a search row. It keeps the owning SearchRowAdapter and the RowBinding, whose
 * rowLayout is the item view.
 */
package com.tm.rentedex.carProduct.search;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowBinding;

public final class SearchResultHolder extends RecyclerView.ViewHolder {
  public final SearchRowAdapter owner;

  public final RowBinding binding;

  public SearchResultHolder(SearchRowAdapter owner, RowBinding binding) {
    super(binding.rowLayout);
    this.owner = owner;
    this.binding = binding;
  }
}
