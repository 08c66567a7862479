/*
 * View holder for a single-text row that keeps its binding for later use.
 */
package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.SingleTextBinding;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
   public final SingleTextBinding binding;

   public SearchViewHolder(SingleTextBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

}
