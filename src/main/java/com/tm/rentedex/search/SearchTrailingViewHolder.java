/*
 * View holder for the search-missing layout row that keeps its binding and the results presenter
 * for later binding.
 */
package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

import com.tm.rentedex.databinding.SearchMissingBinding;

public final class SearchTrailingViewHolder extends RecyclerView.ViewHolder {
   public final SearchResultsAdapter presenter;
   public final SearchMissingBinding binding;

   public SearchTrailingViewHolder(SearchResultsAdapter presenter, SearchMissingBinding binding) {
      super(binding.getRoot());
      this.presenter = presenter;
      this.binding = binding;
   }

}
