/*
 * View holder for a featured product card in search results. The constructor roots the holder at
 * the binding's view, wraps that binding in a featured product view holder and keeps the card
 * adapter that was passed in.
 */
package com.tm.rentedex.search;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.common.bankCard.MultiTypeAdapter;
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductViewHolder;

import com.tm.rentedex.databinding.ItemFeaturedProductBinding;

public final class SearchCardViewHolder extends RecyclerView.ViewHolder {
   public final MultiTypeAdapter cardAdapter;
   public final FeaturedProductViewHolder binding;
   public GroupedCard adapter;

   public SearchCardViewHolder(MultiTypeAdapter cardAdapter, ItemFeaturedProductBinding binding) {
      super(binding.getRoot());
      this.cardAdapter = cardAdapter;
      this.binding = new FeaturedProductViewHolder(binding);
   }

}
