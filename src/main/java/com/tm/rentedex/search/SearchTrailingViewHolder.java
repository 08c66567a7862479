package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

import app.ui.binding.ImageTextBinding;

/**
 * Keeps the presenter and an ImageTextBinding whose rowLayout is the item view.
 */
public final class SearchTrailingViewHolder extends RecyclerView.ViewHolder {
   public final SearchResultsAdapter presenter;
   public final ImageTextBinding binding;

   public SearchTrailingViewHolder(SearchResultsAdapter presenter, ImageTextBinding binding) {
      super(binding.rowLayout);
      this.presenter = presenter;
      this.binding = binding;
   }

}
