package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

import app.ui.binding.TwoLineRowBinding;

/**
 * Keeps the presenter and a TwoLineRowBinding whose root is the item view.
 */
public final class SearchMiddleViewHolder extends RecyclerView.ViewHolder {
   public final SearchResultsAdapter presenter;
   public final TwoLineRowBinding binding;

   public SearchMiddleViewHolder(SearchResultsAdapter presenter, TwoLineRowBinding binding) {
      super(binding.root);
      this.presenter = presenter;
      this.binding = binding;
   }

}
