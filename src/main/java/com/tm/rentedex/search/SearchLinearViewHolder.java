/*
 * View holder for a news row in search results. It wraps the row binding in a news item view
 * holder whose item callback dispatches with code 19 to the presenter.
 */
package com.tm.rentedex.search;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;
import com.tm.rentedex.news.detail.NewsItemViewHolder;

import com.tm.rentedex.databinding.ItemNewsRowBinding;
import app.sync.CaseDispatchFunction;

public final class SearchLinearViewHolder extends RecyclerView.ViewHolder {
   public final NewsItemViewHolder binding;
   /**
    * Not set by the constructor, so it stays null until assigned.
    */
   public  GroupedCard adapter;

   public SearchLinearViewHolder(SearchResultsAdapter presenter, ItemNewsRowBinding binding) {
      super(binding.getRoot());
      this.binding = new NewsItemViewHolder(binding, (kotlin.jvm.functions.Function1) new CaseDispatchFunction(this, 19,presenter));
   }

}
