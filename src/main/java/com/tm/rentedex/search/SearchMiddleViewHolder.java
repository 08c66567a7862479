/*
 * View holder for a search header row that keeps both the header binding and the results
 * presenter, so binding code can reach the presenter from this row.
 */
package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

import com.tm.rentedex.databinding.SearchHeaderBinding;

public final class SearchMiddleViewHolder extends RecyclerView.ViewHolder {
   public final SearchResultsAdapter presenter;
   public final SearchHeaderBinding binding;

   public SearchMiddleViewHolder(SearchResultsAdapter presenter, SearchHeaderBinding binding) {
      super(binding.getRoot());
      this.presenter = presenter;
      this.binding = binding;
   }

}
