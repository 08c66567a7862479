/*
 * RecyclerView view holder for a suggestion header row that keeps its binding so its views can be
 * filled later.
 */
package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.SuggestionHeaderBinding;

public final class SearchBindingViewHolder extends RecyclerView.ViewHolder {
   public final SuggestionHeaderBinding binding;

   public SearchBindingViewHolder(SuggestionHeaderBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

}
