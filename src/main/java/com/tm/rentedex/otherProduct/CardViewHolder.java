/*
 * Row holder whose itemView is the FrameLabelBinding root, kept together with a ProductListAdapter
 * reference for bind-time access.
 */
package com.tm.rentedex.otherProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameLabelBinding;
import com.tm.rentedex.businessAccount.ProductListAdapter;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ProductListAdapter adapter;
    public final FrameLabelBinding binding;

    public CardViewHolder(ProductListAdapter adapter, FrameLabelBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
