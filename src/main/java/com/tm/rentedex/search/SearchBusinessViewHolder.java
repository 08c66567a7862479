/*
 * View holder for a business card in search results. It wraps the card binding in a business item
 * view whose callback dispatches with code 20 to the presenter.
 */
package com.tm.rentedex.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.BusinessItemViewHolder;
import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

import app.ui.binding.ItemCardBinding;
import app.sync.CaseDispatchFunction;

public final class SearchBusinessViewHolder extends RecyclerView.ViewHolder {
   public final BusinessItemViewHolder accountView;
   /**
    * Not set by the constructor, so it stays null until assigned.
    */
   public  GroupedCard adapter;

   public SearchBusinessViewHolder(SearchResultsAdapter presenter, ItemCardBinding binding) {
      super(binding.cardView);
      this.accountView = new BusinessItemViewHolder(binding, null, new CaseDispatchFunction(this, 20, presenter));
   }

}
