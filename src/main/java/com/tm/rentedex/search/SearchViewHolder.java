package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowBinding;

/**
 * Holds a RowBinding whose rowLayout is the item view.
 */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
   public final RowBinding binding;

   public SearchViewHolder(RowBinding binding) {
      super(binding.rowLayout);
      this.binding = binding;
   }

}
