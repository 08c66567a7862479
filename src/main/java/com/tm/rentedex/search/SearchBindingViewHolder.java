package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowBinding;

/**
 * Holds a RowBinding whose rowLayout is the item view.
 */
public final class SearchBindingViewHolder extends RecyclerView.ViewHolder {
   public final RowBinding binding;

   public SearchBindingViewHolder(RowBinding binding) {
      super(binding.rowLayout);
      this.binding = binding;
   }

}
