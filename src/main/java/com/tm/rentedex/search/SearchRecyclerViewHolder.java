/*
 * View holder for a horizontal carousel row. It builds a multi-type adapter whose item clicks
 * dispatch with code 19 to the presenter, then attaches that adapter to the binding's recycler
 * view.
 */
package com.tm.rentedex.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;
import com.tm.rentedex.common.bankCard.MultiTypeAdapter;
import com.tm.rentedex.myProducts.common.detail.DispatchLambda;

import com.tm.rentedex.databinding.CarouselBinding;

public final class SearchRecyclerViewHolder extends RecyclerView.ViewHolder {
   public final MultiTypeAdapter adapter;

   public SearchRecyclerViewHolder(SearchResultsAdapter presenter, CarouselBinding binding) {
      super(binding.getRoot());
      View root = this.itemView;

      DispatchLambda itemClick = new DispatchLambda(19, presenter);
      adapter = new MultiTypeAdapter(itemClick, '\0');

      // horizontal list
      LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), 0, false);
      // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in forward
      // order.
      binding.recyclerView.setLayoutManager(layoutManager);
      binding.recyclerView.setAdapter(this.adapter);
   }

}
