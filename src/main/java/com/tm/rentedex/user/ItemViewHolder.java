/*
 * Row holder for a saved-account list item, keeping its generated binding so an adapter can reach
 * the row's views.
 */
package com.tm.rentedex.user;

import android.widget.LinearLayout;

import com.tm.rentedex.databinding.ItemSavedAccountBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemSavedAccountBinding binding;

    public ItemViewHolder(ItemSavedAccountBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
